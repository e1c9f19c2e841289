/*
 * Translates a ResultState value into the display code that setState switches on, indexed by value
 * minus one. ResultState values must therefore run from 1 up to the count of values.
 */
package com.zendanex.hashtag.views;

final class ViewStateMap {
	static final int[] stateCodes = new int[ResultState.values().length];

	static {
		try {
			// Each entry has its own try, so a missing constant skips only that mapping. An
			// unmapped slot stays 0, which matches no case in setState.
			stateCodes[(ResultState.LOADING - 1)] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			stateCodes[(ResultState.CONTENT - 1)] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			stateCodes[(ResultState.NO_NETWORK - 1)] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			stateCodes[(ResultState.NO_RESULT - 1)] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			stateCodes[(ResultState.LOAD_FAILED - 1)] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			stateCodes[(ResultState.REQUEST_FAILED - 1)] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			stateCodes[(ResultState.INVITE - 1)] = 7;
		} catch (NoSuchFieldError e) {
		}
		try {
			stateCodes[(ResultState.KEYWORD_FAILED - 1)] = 8;
		} catch (NoSuchFieldError e) {
		}
		try {
			stateCodes[(ResultState.EMPTY - 1)] = 9;
		} catch (NoSuchFieldError e) {
		}
		try {
			// IDLE gets 10, which setState has no case for, so nothing is shown.
			stateCodes[(ResultState.IDLE - 1)] = 10;
		} catch (NoSuchFieldError e) {
		}
	}
}
