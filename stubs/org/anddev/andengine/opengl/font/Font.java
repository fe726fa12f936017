// Stand-in for the engine's Font: measures text with a Paint of its typeface and size, a line as high as the size; no glyphs are rendered.
package org.anddev.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

public class Font {
	private final Paint mPaint = new Paint();

	public Font(final Texture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mPaint.setTypeface(pTypeface);
		this.mPaint.setTextSize(pSize);
		this.mPaint.setAntiAlias(pAntiAlias);
		this.mPaint.setColor(pColor);
	}

	/** A line is as high as the font's size. */
	public int getLineHeight() {
		// AndEngine's Font adds ascent and descent instead.
		return (int)Math.ceil(this.mPaint.getTextSize());
	}

	public int getStringWidth(final String pText) {
		return (int)Math.ceil(this.mPaint.measureText(pText));
	}
}
