package com.dalbefen.silkelements;

public class BrushNode extends Node {
	public double vx, vy;
	public int index;
	public BrushNode parent;
	final BrushStroke owner2;
	double pendingX = 0.0, pendingY = 0.0, elasticity = 0.3;
	float stiffness;
	
	public BrushNode(BrushStroke o) {
		super(o);
		owner2 = o;
	}

	int lifetime = 250;
}
