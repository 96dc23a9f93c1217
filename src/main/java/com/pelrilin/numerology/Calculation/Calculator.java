/*
 * Four int-returning steps that an implementing calculation class supplies.
 */
package com.pelrilin.numerology.Calculation;

public interface Calculator {

	int stepOne();

	int stepTwo();

	int stepThree();

	int stepFour();

}
