/*
 * A Renderer whose autoStop copies the controller's paused flag once, when it is built.
 */
package com.dalbefen.silkelements;

class OuterRenderer extends com.dalbefen.silkelements.Renderer {

    final SilkCanvasController outer;

    OuterRenderer(SilkCanvasController outer, SilkCanvasController controller) {
        super(controller);
        this.outer = outer;
        autoStop = outer.paused;
    }
}
