// Stand-in for the engine's FillResolutionPolicy: the render view fills its window, as a plain View does.
package org.anddev.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
