/*
 * Runnable that RenameTask runs after a successful rename.
 */
package com.bralerix.download;

public abstract class FinishCallback implements Runnable {
}
