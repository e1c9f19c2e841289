/*
 * Builds a text-editing panel whose buttons act on the input method's current input connection.
 * The arrow buttons send D-pad key events, while cut, copy, paste, select all and delete use
 * context menu actions or key events. Selection mode is turned on by sending a left-shift
 * key-down. It ends by collapsing the selection to cursorPosition and sending shift-up, and the
 * select and arrow buttons switch icons and backgrounds to show which mode is active. Whenever
 * there is no input connection, the popup window is dismissed if it is showing, and the press does
 * nothing else.
 */
package com.bralerix.inputmethod.utilitypanel;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.inputmethod.latin.LatinIME;

public class UtilPanelView extends LinearLayout implements View.OnClickListener,
		View.OnLongClickListener {

	/**
	 * True while shift-down selection mode is active. The arrow handlers read it, and only
	 * toggleSelection and clearSelection change it.
	 */
	private boolean selectMode = false;
	private ImageButton upButton;
	private ImageButton leftButton;
	private ImageButton rightButton;
	private ImageButton downButton;
	private ImageButton selectButton;
	private ImageButton selectAllButton;
	/**
	 * Read once from LatinIME's static field when the view is built, and kept for the life of the
	 * panel.
	 */
	private LatinIME inputMethod = LatinIME.instance;
	/**
	 * Length of the text before the cursor when selection mode began, or after the last edit made
	 * from the panel; clearSelection collapses the selection back to it.
	 */
	private int cursorPosition;
	private Button cutButton;
	private Button copyButton;
	private Button pasteButton;
	private Button deleteButton;
	private Resources resources = getResources();
	private TextView selectionText;
	private TextView labelText;
	private ImageView iconView;
	private Context context;
	private View dismissArea;
	/**
	 * Package-private so that PopupDismissListener can dismiss it. It may be null, and every use
	 * in the panel checks for null and isShowing first.
	 */
	PopupWindow popupWindow;

	public UtilPanelView(Context context) {
		this(context, null);
	}

	public UtilPanelView(Context context, AttributeSet aSet) {

		super(context, aSet);
		this.context = context;
		inflate(context, R.layout.panel_layout, this);

		upButton = (ImageButton) (findViewById(R.id.btnUp));
		upButton.setOnClickListener(this);
		rightButton = ((ImageButton) findViewById(R.id.btnRight));
		rightButton.setOnClickListener(this);
		leftButton = ((ImageButton) findViewById(R.id.btnLeft));
		leftButton.setOnClickListener(this);
		downButton = ((ImageButton) findViewById(R.id.btnDown));
		downButton.setOnClickListener(this);
		selectButton = ((ImageButton) findViewById(R.id.btnSelect));
		selectButton.setOnClickListener(this);
		selectAllButton = ((ImageButton) findViewById(R.id.btnSelectAll));
		selectAllButton.setOnClickListener(this);
		cutButton = ((Button) findViewById(R.id.btnCut));
		cutButton.setOnClickListener(this);
		copyButton = ((Button) findViewById(R.id.btnCopy));
		copyButton.setOnClickListener(this);
		pasteButton = ((Button) findViewById(R.id.btnPaste));
		pasteButton.setOnClickListener(this);
		deleteButton = ((Button) findViewById(R.id.btnUtilityDelete));
		deleteButton.setOnClickListener(this);
		selectionText = ((TextView) findViewById(R.id.labelSelection));
		labelText = (TextView) findViewById(R.id.labelText);
		iconView = (ImageView) findViewById(R.id.IconView250);
		dismissArea = findViewById(R.id.popupArea);
		dismissArea.setOnClickListener(new PopupDismissListener(this));
	}

	private void pressUp() {
		sendKey(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
	}

	/**
	 * Sends the event only while an input connection exists. Without one, the key is dropped and
	 * the popup is closed.
	 */
	private void sendKey(KeyEvent keyEvent) {
		if (this.inputMethod.getCurrentInputConnection() != null) {
			this.inputMethod.getCurrentInputConnection().sendKeyEvent(keyEvent);
		} else if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	private void pressDown() {
		sendKey(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
	}

	/**
	 * Skips the move when the text before the cursor is empty, except in selection mode, where the
	 * key is still sent. A null reply always skips the move. The connection is dereferenced
	 * directly, so callers must make sure it exists.
	 */
	private void pressLeft() {

		CharSequence textBefore = this.inputMethod
				.getCurrentInputConnection().getTextBeforeCursor(1, 0);
		if ((textBefore == null)
				|| ((textBefore.length() == 0) && (!selectMode)))
			return;
		sendKey(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
	}

	private void pressRight() {

		// Mirrors pressLeft for the text after the cursor; it asks the connection twice for the
		// same single character.
		if (this.inputMethod.getCurrentInputConnection().getTextAfterCursor(1,
				0) == null
				|| (this.inputMethod.getCurrentInputConnection()
						.getTextAfterCursor(1, 0).length() == 0 && !selectMode))
			return;

		sendKey(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
	}

	/**
	 * Stores the length of all text before the cursor. With "hello" and the cursor after "hel", it
	 * stores 3. A null reply leaves the old value in place.
	 */
	private void updateCursorPosition() {
		CharSequence before = this.inputMethod.getCurrentInputConnection()
				.getTextBeforeCursor(Integer.MAX_VALUE, 0);
		if (before != null)
			this.cursorPosition = before.length();
	}

	/**
	 * Does nothing unless selection mode is on. Otherwise it restores the normal icons and
	 * backgrounds. It then collapses the selection to cursorPosition and sends shift-up, or closes
	 * the popup if the connection is gone.
	 */
	private void clearSelection() {

		if (this.selectMode) {
			this.selectMode = false;
			selectButton.setImageResource(R.drawable.ic_panel_select);
			leftButton.setImageResource(R.drawable.ic_keyboard_arrow_left);
			upButton.setImageResource(R.drawable.ic_keyboard_arrow_up);
			rightButton.setImageResource(R.drawable.ic_keyboard_arrow_right);
			downButton.setImageResource(R.drawable.ic_keyboard_arrow_down);
			selectButton.setBackgroundResource(R.drawable.selection_bubble);
			leftButton.setBackgroundResource(R.drawable.selection_bubble);
			upButton.setBackgroundResource(R.drawable.selection_bubble);
			rightButton.setBackgroundResource(R.drawable.selection_bubble);
			downButton.setBackgroundResource(R.drawable.selection_bubble);

			selectionText.setTextColor(resources
					.getColor(R.color.qisi_key_selection_color));
			iconView.setImageResource(R.drawable.ic_panel_del);
			if (this.inputMethod.getCurrentInputConnection() == null) {
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			} else {
				this.inputMethod.getCurrentInputConnection().setSelection(
						this.cursorPosition, this.cursorPosition);
				sendKey(new KeyEvent(KeyEvent.ACTION_UP,
						KeyEvent.KEYCODE_SHIFT_LEFT));
			}
		}
	}

	private void toggleSelection() {

		if (this.inputMethod.getCurrentInputConnection() == null) {
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
		}

		else {

			if (this.selectMode) {
				clearSelection();
			} else {
				// The current offset becomes the anchor that clearSelection will later collapse
				// back to. A null reply leaves the mode off and sends no shift key.
				CharSequence textBefore = this.inputMethod
						.getCurrentInputConnection().getTextBeforeCursor(
								2147483647, 0);
				if (textBefore == null)
					return;
				this.cursorPosition = textBefore.length();
				this.selectMode = true;

				selectButton.setImageResource(R.drawable.ic_panel_clr);
				leftButton.setImageResource(R.drawable.ic_keyboard_arrow_left_o);
				upButton.setImageResource(R.drawable.ic_keyboard_arrow_up_o);
				rightButton
						.setImageResource(R.drawable.ic_keyboard_arrow_right_o);
				downButton
						.setImageResource(R.drawable.ic_keyboard_arrow_down_o);
				selectButton.setBackgroundResource(R.drawable.selection_key);
				leftButton.setBackgroundResource(R.drawable.selection_key);
				upButton.setBackgroundResource(R.drawable.selection_key);
				rightButton.setBackgroundResource(R.drawable.selection_key);
				downButton.setBackgroundResource(R.drawable.selection_key);

				selectionText.setTextColor(resources
						.getColor(R.color.quick_panel_on_key));
				iconView.setImageResource(R.drawable.ic_panel_copy);

				sendKey(new KeyEvent(KeyEvent.ACTION_DOWN,
						KeyEvent.KEYCODE_SHIFT_LEFT));
			}
		}
	}

	@Override
	public void onClick(View view) {
		if (this.inputMethod.getCurrentInputConnection() == null) {
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
		} else {
			int id = view.getId();
			if (id == R.id.btnUp) {
				pressUp();
			} else if (id == R.id.btnRight) {
				pressRight();
			} else if (id == R.id.btnLeft) {
				pressLeft();
			} else if (id == R.id.btnDown) {
				pressDown();
			} else if (id == R.id.btnSelect) {
				toggleSelection();
			} else if (id == R.id.btnSelectAll) {

				// Collapses the selection at offset 0, sleeps 200 ms on the calling thread, and
				// then asks the editor to select all. If the sleep is interrupted, the select-all
				// request is skipped.
				this.inputMethod.getCurrentInputConnection().setSelection(0, 0);
				try {
					Thread.sleep(200);
					this.inputMethod.getCurrentInputConnection()
							.performContextMenuAction(android.R.id.selectAll);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// default setSelectMode on
				if (!selectMode) {
					toggleSelection();
				}
			} else if (id == R.id.btnCut) {
				// Cut acts only when the editor reports selected text; a null from
				// getSelectedText(0) makes the press do nothing.
				if (this.inputMethod.getCurrentInputConnection()
						.getSelectedText(0) != null) {
					this.inputMethod.getCurrentInputConnection()
							.performContextMenuAction(android.R.id.cut);
					String string = resources
							.getString(R.string.transient_cutted);
					Toast.makeText(this.inputMethod, string, Toast.LENGTH_SHORT)
							.show();
					// The anchor is refreshed after the cut, so clearSelection collapses to the
					// cursor's new offset in the shortened text.
					updateCursorPosition();
					clearSelection();
				}
			} else if (id == R.id.btnCopy) {
				if (this.inputMethod.getCurrentInputConnection()
						.getSelectedText(0) != null) {
					this.inputMethod.getCurrentInputConnection()
							.performContextMenuAction(android.R.id.copy);
					String string = resources
							.getString(R.string.transient_copied);
					Toast.makeText(this.inputMethod, string, Toast.LENGTH_SHORT)
							.show();
					// Copy does not refresh the anchor, so the selection collapses back to the
					// offset saved when selection mode began.
					clearSelection();
				}
			} else if (id == R.id.btnPaste) {
				// Paste runs whether or not there is a selection, then refreshes the anchor and
				// leaves selection mode.
				this.inputMethod.getCurrentInputConnection()
						.performContextMenuAction(android.R.id.paste);
				updateCursorPosition();
				clearSelection();
			} else if (id == R.id.btnUtilityDelete) {
				// Sends only a DEL key-down, then, like paste, refreshes the anchor and ends
				// selection mode. clearSelection does nothing if the mode is already off.
				sendKey(new KeyEvent(KeyEvent.ACTION_DOWN,
						KeyEvent.KEYCODE_DEL));
				updateCursorPosition();
				clearSelection();
			}
		}
	}

	@Override
	public boolean onLongClick(View view) {
		int id = view.getId();
		if (id == R.id.btnUp) {
			pressUp();
		} else if (id == R.id.btnLeft) {
			pressLeft();
		} else if (id == R.id.btnRight) {
			pressRight();
		} else if (id == R.id.btnDown) {
			pressDown();
		}
		return false;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
