/*
 * An EditText that supplies its own EditorInfo: a search action, a no-suggestion input type, its
 * view id, a fixed field name, the package name, its hint and its selection. The object is built
 * once on first use and cached. onCreateInputConnection hands it to EditText in place of the
 * outAttrs it receives, and getEditorInfo returns the same object.
 */
package com.bralerix.ikeyboarduirestruct.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public class SearchEditText extends EditText {
    private EditorInfo editorInfo;

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private EditorInfo createEditorInfo() {
        final EditorInfo editorInfo = new EditorInfo();
        editorInfo.imeOptions = EditorInfo.IME_ACTION_SEARCH;
        editorInfo.actionId = EditorInfo.IME_ACTION_SEARCH;
        editorInfo.fieldId = this.getId();
        editorInfo.fieldName = "com.bralerix.ikeyboarduirestruct.view.SearchEditText";
        editorInfo.inputType = EditorInfo.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        editorInfo.packageName = getContext().getPackageName();
        editorInfo.hintText = this.getHint();
        editorInfo.initialSelStart = this.getSelectionStart();
        editorInfo.initialSelEnd = this.getSelectionEnd();
        return editorInfo;
    }

    public final EditorInfo getEditorInfo() {
        if (editorInfo == null) {
            editorInfo = createEditorInfo();
        }
        // EditText fills the cached object when the connection is created, so inputType is
        // reapplied on every call.
        editorInfo.inputType = EditorInfo.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        return editorInfo;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        if (editorInfo == null) {
            editorInfo = createEditorInfo();
        }
        return super.onCreateInputConnection(editorInfo);
    }
}
