/*
 * Exercises level parsing without an engine: the loader gets only a context, every other
 * collaborator is null, and it reads XML from in-memory streams. A second test checks how the
 * fixed attribute picks a block's body type.
 */
package org.anddev.farmtower.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.physics.box2d.BodyDef;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.anddev.farmtower.util.LevelUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xml.sax.helpers.AttributesImpl;

@RunWith(RobolectricTestRunner.class)
public class LevelLoaderTest {
	private static LevelLoader loader() {
		return new LevelLoader(RuntimeEnvironment.getApplication(), null, null, null, null, null, null, null);
	}

	@Test
	public void aMalformedLevelGivesNoSceneAndAnUnknownElementIsRefused() throws IOException {
		// Truncated XML yields null rather than an exception.
		assertNull(loader().load(new ByteArrayInputStream("<level uid=".getBytes())));
		try {
			// Well-formed XML with an unknown root element is refused with an
			// IllegalArgumentException that names the tag.
			loader().load(new ByteArrayInputStream("<tower/>".getBytes()));
			// Reached only if load returned normally.
			throw new AssertionError("An unknown element was accepted.");
		} catch (final IllegalArgumentException e) {
			assertEquals("Unexpected tag: 'tower'.", e.getMessage());
		}
	}

	@Test
	public void aFixedBlockIsStaticAndAnyOtherDynamic() {
		final AttributesImpl attributes = new AttributesImpl();
		// Without the attribute, the default "false" applies, so the block is dynamic.
		assertEquals(BodyDef.BodyType.DynamicBody, LevelUtils.getBlockBodyTypeFromAttributes(attributes));
		attributes.addAttribute("", "fixed", "fixed", "CDATA", "true");
		assertEquals(BodyDef.BodyType.StaticBody, LevelUtils.getBlockBodyTypeFromAttributes(attributes));
	}
}
