/*
 * Carries a list of UserData records across Android components by writing it to a Parcel as a
 * typed list. The Parcel constructor, reached through CREATOR, reads that same typed list back
 * using UserData.CREATOR.
 */
package com.pelrilin.numerology.Data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class InputDataParcel implements Parcelable {

	private List<UserData> data = new ArrayList<UserData>();

	public InputDataParcel() {
		super();
	}

	public InputDataParcel(Parcel parcel) {
		this();
		// this() runs first so the field initializer has created the list that readTypedList
		// fills.
		parcel.readTypedList(data, UserData.CREATOR);
	}

	public void add(UserData user) {
		data.add(user);
	}

	public void remove(UserData user) {
		data.remove(user);
	}

	public void remove(int position) {
		data.remove(position);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(this.data);
	}

	public List<UserData> getData() {
		return data;
	}

	public int getSize() {
		return data.size();
	}

	public void setData(List<UserData> data) {
		// Stores the given list itself, so later changes by the caller show here.
		this.data = data;
	}

	public static final Parcelable.Creator<InputDataParcel> CREATOR = new Creator<InputDataParcel>() {

		@Override
		public InputDataParcel createFromParcel(Parcel source) {
			return new InputDataParcel(source);
		}

		@Override
		public InputDataParcel[] newArray(int size) {
			return new InputDataParcel[size];
		}

	};
}
