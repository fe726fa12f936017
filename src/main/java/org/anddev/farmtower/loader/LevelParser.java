/*
 * Acts as the SAX content handler that builds a LevelScene while LevelLoader parses a level
 * document. The level element creates the scene from its attributes, and each animal or block
 * element then adds to that scene, so the level element must open before any of them. Closing the
 * level element calls onParsingDone on the scene. Any other element name, at start or end, stops
 * parsing with an IllegalArgumentException, which is not a SAXException and so passes through
 * LevelLoader's handlers to its caller.
 */
package org.anddev.farmtower.loader;

import android.content.Context;

import org.anddev.andengine.audio.sound.SoundLibrary;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.opengl.font.FontLibrary;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.region.TextureRegionLibrary;
import org.anddev.farmtower.entity.LevelScene;
import org.anddev.farmtower.loader.util.constants.LevelConstants;
import org.anddev.farmtower.util.ILevelListener;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class LevelParser extends DefaultHandler implements LevelConstants {
	// ===========================================================
	// Fields
	// ===========================================================

	private final TextureManager mTextureManager;
	private final TextureRegionLibrary mTextureRegionLibrary;
	private final FontLibrary mFontLibrary;
	private Context mContext;
	private final SoundManager mSoundManager;
	private final SoundLibrary mSoundLibrary;
	private final ZoomCamera mZoomCamera;
	private final ILevelListener mLevelListener;

	/**
	 * Created at the level start tag and read back by LevelLoader through getLevelScene once
	 * parsing finishes; null until then.
	 */
	private LevelScene mLevelScene;

	private boolean mInMap;
	private boolean mInAnimal;
	private boolean mInBlock;
	private boolean mInCannon;

	// ===========================================================
	// Constructors
	// ===========================================================

	public LevelParser(final Context pContext, final TextureManager pTextureManager, final TextureRegionLibrary pTextureRegionLibrary, final FontLibrary pFontLibrary, final SoundManager pSoundManager, final SoundLibrary pSoundLibrary, final ZoomCamera pZoomCamera, final ILevelListener pLevelListener) {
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
	// Getter & Setter
	// ===========================================================

	LevelScene getLevelScene() {
		return this.mLevelScene;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void startElement(final String pUri, final String pLocalName, final String pQualifiedName, final Attributes pAttributes) throws SAXException {
		// Comparison is on the local name, so a namespace prefix on the tag does not change the
		// match; this relies on the namespace-aware parser LevelLoader configures.
		if(pLocalName.equals(TAG_LEVEL)) {
			this.mInMap = true;
			this.mLevelScene = new LevelScene(this.mContext, pAttributes, this.mTextureManager, this.mTextureRegionLibrary, this.mFontLibrary, this.mSoundManager, this.mSoundLibrary, this.mZoomCamera, this.mLevelListener);
		} else if(pLocalName.equals(TAG_ANIMAL)) {
			this.mInAnimal = true;
			// Under the SAX contract the Attributes object is only valid during this callback, so
			// the scene has to take what it needs before the call returns.
			this.mLevelScene.addAnimal(pAttributes);
		} else if(pLocalName.equals(TAG_BLOCK)) {
			this.mInBlock = true;
			this.mLevelScene.addBlock(pAttributes);
		} else {
			throw new IllegalArgumentException("Unexpected tag: '" + pLocalName + "'.");
		}
	}

	@Override
	public void endElement(final String pUri, final String pLocalName, final String pQualifiedName) throws SAXException {
		if(pLocalName.equals(TAG_LEVEL)) {
			this.mInMap = false;
			// Only after the closing level tag are all animals and blocks added, so the scene is
			// told here that no more elements follow.
			this.mLevelScene.onParsingDone();
		} else if(pLocalName.equals(TAG_ANIMAL)) {
			this.mInAnimal = false;
		} else if(pLocalName.equals(TAG_BLOCK)) {
			this.mInBlock = false;
		} else {
			throw new IllegalArgumentException("Unexpected tag: '" + pLocalName + "'.");
		}
	}
}
