/*
 * Events that DragScaleLayout reports: drag start and end, finish, and reset to default.
 */
package com.bralerix.ikeyboarduirestruct.view;

public interface DragScaleCallback {

    public void onDragEnd();

    public void onFinish();

    public void onResetToDefault();

    public void onDragStart();
}
