/*
 * A plain holder of one entry's input-screen values, kept as text apart from the two indexes,
 * which Android can pass between components as a Parcelable. writeToParcel and the private Parcel
 * constructor must handle the fields in the same order, because a Parcel is read back by position.
 * CREATOR is what the platform uses to rebuild instances.
 */
package com.pelrilin.numerology.Data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One stored entry as chosen on the input screen. Year, month and day are set for a date entry,
 * number for a number entry; the indexes are ordinals of CalculationMethod and EventType.
 */
public class UserData implements Parcelable {

    private String name;
    private String year;
    private String month;
    private String day;
    private String number;
    /**
     * This is a CalculationMethod ordinal, so reordering that enum changes what a stored index
     * means.
     */
    private int methodIndex;
    private int eventIndex;

    public UserData() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: five strings, then methodIndex, then
     * eventIndex. A new field must be added at the same place in both methods.
     */
    private UserData(Parcel parcel) {
        name = parcel.readString();
        year = parcel.readString();
        month = parcel.readString();
        day = parcel.readString();
        number = parcel.readString();
        methodIndex = parcel.readInt();
        eventIndex = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(year);
        dest.writeString(month);
        dest.writeString(day);
        dest.writeString(number);
        dest.writeInt(methodIndex);
        dest.writeInt(eventIndex);
    }

    @Override
    public int describeContents() {
        // Zero because none of the fields holds a file descriptor.
        return 0;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getYear() { return year; }
    public void setYear(String year) { this.year = year; }
    public String getMonth() { return month; }
    public void setMonth(String month) { this.month = month; }
    public String getDay() { return day; }
    public void setDay(String day) { this.day = day; }
    public String getNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
    public int getMethodIndex() { return methodIndex; }
    public void setMethodIndex(int methodIndex) { this.methodIndex = methodIndex; }
    public int getEventIndex() { return eventIndex; }
    public void setEventIndex(int eventIndex) { this.eventIndex = eventIndex; }

    /**
     * Parcelable needs this public static field named CREATOR; without it the platform cannot
     * rebuild a UserData from a Parcel.
     */
    public static final Parcelable.Creator<UserData> CREATOR = new Creator<UserData>() {

        @Override
        public UserData createFromParcel(Parcel source) {
            return new UserData(source);
        }

        @Override
        public UserData[] newArray(int size) {
            return new UserData[size];
        }
    };
}
