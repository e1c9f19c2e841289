/*
 * Background loop for key repeat, started by RepeatTouchListener: it fires the owner's repeat once
 * the counted time passes initialDelay, and it stops when cancelled is set or after 30000 ms.
 */
package com.bralerix.inputmethod.keyboard.emoji;

final class RepeatThread extends Thread {
 final RepeatTouchListener owner;
 public boolean cancelled = false;

 private RepeatThread(RepeatTouchListener listener)
 {
   owner = listener;
 }

 RepeatThread(RepeatTouchListener listener, byte unused)
 {
   this(listener);
 }

 @Override
 public final void run()
 {
   int elapsed = 0;
   do
   {
     if ((elapsed >= 30000L) || (this.cancelled)) {
       break;
     }
     // The test is strictly greater, so with initialDelay 400 and interval 50 the first repeat
     // fires at elapsed 450.
     if (elapsed > this.owner.initialDelay) {
       this.owner.fireKeyRepeat();
     }
     elapsed += this.owner.repeatInterval;
     try
     {
       Thread.sleep(this.owner.repeatInterval);
     }
     catch (InterruptedException e)
     {
     }
   }
   while (true);
 }
}
