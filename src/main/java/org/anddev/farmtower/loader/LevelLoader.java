/*
 * Turns a level description into a LevelScene by streaming XML through a SAX parser. A level
 * number is mapped to an asset path and opened, then the stream is handed to the stream overload.
 * That overload builds a fresh LevelParser with the engine resources held here and returns the
 * scene it assembled. The stream is closed whatever the outcome. XML syntax and parser setup
 * errors yield null, while I/O errors and runtime exceptions from the parser reach the caller.
 */
package org.anddev.farmtower.loader;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.anddev.andengine.audio.sound.SoundLibrary;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.opengl.font.FontLibrary;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.region.TextureRegionLibrary;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.StreamUtils;
import org.anddev.farmtower.entity.LevelScene;
import org.anddev.farmtower.util.ILevelListener;
import org.anddev.farmtower.util.LevelUtils;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class LevelLoader {
	// ===========================================================
	// Fields
	// ===========================================================

	private final Context mContext;
	/**
	 * These references are only forwarded to each LevelParser this loader creates; mContext is the
	 * only one also used here, to open level assets.
	 */
	private final TextureManager mTextureManager;
	private final TextureRegionLibrary mTextureRegionLibrary;
	private final FontLibrary mFontLibrary;
	private final SoundManager mSoundManager;
	private final SoundLibrary mSoundLibrary;
	private final ZoomCamera mZoomCamera;
	private final ILevelListener mLevelListener;

	// ===========================================================
	// Constructors
	// ===========================================================

	public LevelLoader(final Context pContext, final TextureManager pTextureManager, final TextureRegionLibrary pTextureRegionLibrary, final FontLibrary pFontLibrary, final SoundManager pSoundManager, final SoundLibrary pSoundLibrary, final ZoomCamera pZoomCamera, final ILevelListener pLevelListener) {
		this.mContext = pContext;
		this.mTextureManager = pTextureManager;
		this.mTextureRegionLibrary = pTextureRegionLibrary;
		this.mFontLibrary = pFontLibrary;
		this.mSoundManager = pSoundManager;
		this.mSoundLibrary = pSoundLibrary;
		this.mZoomCamera = pZoomCamera;
		this.mLevelListener = pLevelListener;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public LevelScene load(final int pLevel) throws IOException {
		// The asset is opened before the other overload's try block, so a missing file throws
		// IOException straight to the caller with no stream to close; the name is built from
		// LevelUtils.padLevel inside the level folder with a .lvl suffix.
		return this.load(this.mContext.getAssets().open("level/" + LevelUtils.padLevel(pLevel) + ".lvl"));
	}

	public LevelScene load(final InputStream pInputStream) throws IOException {
		try {
			final SAXParserFactory spf = SAXParserFactory.newInstance();
			// LevelParser matches on the local name, which a SAX parser is only required to report
			// when namespace processing is on.
			spf.setNamespaceAware(true);
			final SAXParser sp = spf.newSAXParser();
			
			final XMLReader xr = sp.getXMLReader();
			/* External entities are never resolved. */
			xr.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(final String pPublicId, final String pSystemId) {
					return new InputSource(new StringReader(""));
				}
			});
			// A new parser is made per call because it keeps the scene and element state of one
			// document.
			final LevelParser levelParser = new LevelParser(this.mContext, this.mTextureManager, this.mTextureRegionLibrary, this.mFontLibrary, this.mSoundManager, this.mSoundLibrary, this.mZoomCamera, this.mLevelListener);
			xr.setContentHandler(levelParser);
			xr.parse(new InputSource(new BufferedInputStream(pInputStream)));

			// Null when the document held no level element.
			return levelParser.getLevelScene();
		} catch (final SAXException se) {
			Debug.e(se);
			return null;
		} catch (final ParserConfigurationException pe) {
		} finally {
			// Runs on every path, including the early returns and propagating exceptions, so the
			// stream is closed even when parse throws.
			StreamUtils.closeStream(pInputStream);
		}
		return null;
	}
}
