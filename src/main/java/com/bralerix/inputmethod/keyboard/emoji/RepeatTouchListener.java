/*
 * Touch listener for a repeating key: a press fires one repeat at once and starts a RepeatThread,
 * and release or cancel stops it. Repeats go to the handler set by setKey, which defaults to
 * KeyboardActionHandler.EMPTY; repeats fired by the thread run off the UI thread.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;

import com.bralerix.inputmethod.keyboard.KeyboardActionHandler;

final class RepeatTouchListener implements View.OnTouchListener {
 private KeyboardActionHandler key = KeyboardActionHandler.EMPTY;
 final long initialDelay;
 final long repeatInterval;
 private RepeatThread repeater;

 public RepeatTouchListener(Context context)
 {
   Resources resources = context.getResources();
   // Both timings come from integer resources, and RepeatThread reads them on every pass of its
   // loop.
   this.initialDelay = resources.getInteger(R.integer.config_key_repeat_start_timeout);
   this.repeatInterval = resources.getInteger(R.integer.config_key_repeat_interval);
 }

 private synchronized void startRepeat()
 {
   // Any running repeater is cancelled first, so only one thread fires repeats at a time.
   if (this.repeater != null) {
     stopRepeat();
   }
   this.repeater = new RepeatThread(this, (byte)0);
   this.repeater.start();
 }

 private synchronized void stopRepeat()
 {
    // The thread exits at its next check, which can come up to one interval of sleep later.
    this.repeater.cancelled = true;
    this.repeater = null;
 }

 public final void fireKeyRepeat()
 {
   this.key.onKeyRepeat();
 }

 public final void setKey(KeyboardActionHandler handler)
 {
   this.key = handler;
 }

 @Override
 public final boolean onTouch(View view, MotionEvent event)
 {
   boolean handled = true;
   switch (event.getAction())
   {
   default:
     handled = false;
     break;
   // Move returns false and does not stop the repeat.
   case MotionEvent.ACTION_DOWN:
     fireKeyRepeat();
     startRepeat();
     break;
   case MotionEvent.ACTION_CANCEL:
   case MotionEvent.ACTION_UP:
     stopRepeat();
   }
   // Down, up and cancel return true; every other action returns false, letting other handlers see
   // it.
   return handled;
 }



}
