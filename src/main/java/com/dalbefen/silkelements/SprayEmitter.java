/*
 * A particle buffer for spray: spawnParticles seeds particles along a stroke, isExpired moves and
 * fades each one, and drawNode paints the live ones as circles.
 */
package com.dalbefen.silkelements;

import com.dalbefen.misc.MiscUtils;

public class SprayEmitter extends NodeBuffer {
	private final Renderer renderer;

	public SprayEmitter(Renderer renderer) {
		this.renderer = renderer;
	}

	/**
	 * Moves the particle and updates its alpha; returns true while it is still alive.
	 */
	@Override
	public boolean isExpired(Node node) {
		SprayParticle particle = (SprayParticle) node;
		particle.x += particle.velocityX;
		particle.y += particle.velocityY;
		// progress runs from 1 to 0 over the lifetime: age 5 of 25 gives 0.8, so a pulsing
		// particle of size 1 gets alpha sin(0.8π) ≈ 0.59 and a plain one gets 0.8.
		float progress = 1.0f - ((float)particle.age) / particle.lifeTime;
		particle.alpha = particle.pulsing ? Math.sin(Math.PI * progress) * particle.size : progress;
		particle.alive = particle.alive && particle.age < particle.lifeTime;
		return particle.alive;
	}

	@Override
	public void drawNode(Node node, Painter painter) {
		if (node.alive) {
			SprayParticle particle = (SprayParticle) node;
			painter.resetPath();
			// The radius is startScale, and an alpha of 0.8 becomes 204 of 255.
			painter.addCircle((float)particle.x, (float)particle.y, (float)particle.startScale);
			painter.drawCurrentPath(true, particle.color,
					(int)(particle.alpha * 0xff), true);
		}
	}

	@Override
	public Node createNode() {
		return new SprayParticle(this);
	}

	public void spawnParticles(BrushStroke stroke) {
		for (int i = stroke.head; i != stroke.tail; i = stroke.nextIndex(i)) {
			final BrushNode node = (BrushNode)stroke.nodes[i];
			// Each stroke node spawns a particle with a 3% chance, at its point mapped through the
			// renderer's transform.
			if (0.03 > Math.random()) {
				float[] mapped = MiscUtils.mapPoints(renderer.getTransform(), new float[] { (float)node.x, (float)node.y });
				SprayParticle spawned = (SprayParticle) addNode(mapped[0], mapped[1]);
				spawned.color = stroke.shadowColor;
			}
		}
	}
}
