/*
 * Holds a bitmap with a rotation in degrees and derives the rotated width, the rotated height and
 * a matrix that maps the bitmap into those rotated bounds.
 */
package com.bralerix.cropimage;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public final class BitmapRotation {
	private Bitmap bitmap;
	private int rotation;

	public BitmapRotation(Bitmap bitmap2) {
		this.bitmap = bitmap2;
		this.rotation = 0;
	}

	public final int getRotation() {
		return this.rotation;
	}

	public final void setRotation(int rotation2) {
		this.rotation = rotation2;
	}

	public final void setBitmap(Bitmap bitmap2) {
		this.bitmap = bitmap2;
	}

	public final Bitmap getBitmap() {
		return this.bitmap;
	}

	private boolean isSwapped() {
		// Odd multiples of 90 (90, 270, -90) swap the sides, while 180, 0 and non-multiples such
		// as 45 (45 / 90 = 0) leave them as they are.
		return ((this.rotation / 90) % 2) != 0;
	}

	public final Matrix createRotationMatrix() {
		Matrix matrix = new Matrix();
		if (this.rotation != 0) {
			// The matrix moves the centre to the origin, rotates, then shifts by half the rotated
			// size. For example, a 200x100 bitmap at 90 degrees moves by (-100,-50) and then by
			// (50,100).
			matrix.preTranslate((float) (-(this.bitmap.getWidth() / 2)),
					(float) (-(this.bitmap.getHeight() / 2)));
			matrix.postRotate((float) this.rotation);
			matrix.postTranslate((float) (getRotatedWidth() / 2),
					(float) (getRotatedHeight() / 2));
		}
		return matrix;
	}

	public final int getRotatedHeight() {
		return isSwapped() ? this.bitmap.getWidth() : this.bitmap.getHeight();
	}

	public final int getRotatedWidth() {
		return isSwapped() ? this.bitmap.getHeight() : this.bitmap.getWidth();
	}
}
