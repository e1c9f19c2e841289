package com.zendanex.hashtag.views;

/**
 * The states of a result page, 1-based (ViewStateMap maps them to HashTagResultView.setState's
 * cases).
 */
final class ResultState {
	/**
	 * Values run from 1 to 10 without gaps. values() lists them in this order.
	 */
	static final int LOADING = 1;
	static final int CONTENT = 2;
	static final int NO_NETWORK = 3;
	static final int NO_RESULT = 4;
	static final int LOAD_FAILED = 5;
	static final int REQUEST_FAILED = 6;
	static final int INVITE = 7;
	static final int KEYWORD_FAILED = 8;
	static final int EMPTY = 9;
	static final int IDLE = 10;

	private ResultState() {
	}

	static int[] values() {
		return new int[] {LOADING, CONTENT, NO_NETWORK, NO_RESULT, LOAD_FAILED, REQUEST_FAILED, INVITE, KEYWORD_FAILED,
				EMPTY, IDLE};
	}
}
