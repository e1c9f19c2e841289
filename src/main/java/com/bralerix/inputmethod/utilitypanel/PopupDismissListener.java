/*
 * Click handler that dismisses the panel's popup window when one exists and is showing, and
 * otherwise does nothing.
 */
package com.bralerix.inputmethod.utilitypanel;

import android.view.View;

final class PopupDismissListener implements View.OnClickListener {

	final UtilPanelView panel;

	PopupDismissListener(UtilPanelView panelView) {
		panel = panelView;
	}

	@Override
	public final void onClick(View view) {
		if (panel.popupWindow != null && panel.popupWindow.isShowing()) {
			panel.popupWindow.dismiss();
		}
	}
}
