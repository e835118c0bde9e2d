/*
 * One spray particle; each gets its own random velocity at construction, x in [-0.25, 1.25) and y
 * in [-0.25, 1.0).
 */
package com.dalbefen.silkelements;

public class SprayParticle extends Node {
	final SprayEmitter emitter;

	double alpha;
	int color = 0xffffff;
	int size = 1;
	double startScale = 0.75;
	double velocityX = -0.25f + Math.random() * (0.25f - -0.25f + 1.0f);
	double velocityY = (0.0f - -0.25f + 1.0f) * Math.random() + -0.25f;
	int lifeTime = 25;
	boolean pulsing = false;

	public SprayParticle(SprayEmitter emitter) {
		super(emitter);
		this.emitter = emitter;
	}
}
