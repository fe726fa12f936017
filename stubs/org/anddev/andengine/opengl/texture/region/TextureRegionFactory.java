// Stand-in for the engine's TextureRegionFactory: regions sized by their PNG asset (a missing asset throws) or by their source.
package org.anddev.andengine.opengl.texture.region;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.BuildableTexture;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.source.ITextureSource;
import org.anddev.andengine.util.StreamUtils;

public class TextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		TextureRegionFactory.sAssetBasePath = pAssetBasePath;
	}

	/**
	 * The texture and position are ignored, so the region gets only the image's size; the engine's
	 * factory also places the image on the texture at that position.
	 */
	public static TextureRegion createFromAsset(final Texture pTexture, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
		final BitmapFactory.Options options = TextureRegionFactory.decodeAssetBounds(pContext, pAssetPath);
		return new TextureRegion(options.outWidth, options.outHeight);
	}

	public static TextureRegion createFromAsset(final BuildableTexture pBuildableTexture, final Context pContext, final String pAssetPath) {
		return TextureRegionFactory.createFromAsset(pBuildableTexture, pContext, pAssetPath, 0, 0);
	}

	public static TiledTextureRegion createTiledFromAsset(final BuildableTexture pBuildableTexture, final Context pContext, final String pAssetPath, final int pTileColumns, final int pTileRows) {
		final BitmapFactory.Options options = TextureRegionFactory.decodeAssetBounds(pContext, pAssetPath);
		return new TiledTextureRegion(options.outWidth, options.outHeight, pTileColumns, pTileRows);
	}

	public static TextureRegion createFromSource(final BuildableTexture pBuildableTexture, final ITextureSource pTextureSource) {
		return new TextureRegion(pTextureSource.getWidth(), pTextureSource.getHeight());
	}

	private static BitmapFactory.Options decodeAssetBounds(final Context pContext, final String pAssetPath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		InputStream in = null;
		try {
			in = pContext.getAssets().open(TextureRegionFactory.sAssetBasePath + pAssetPath);
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed loading asset: " + pAssetPath, e);
		} finally {
			StreamUtils.closeStream(in);
		}
		return options;
	}
}
