/*
 * Draws a stroke as a chain of BrushNodes kept in the ring buffer. addPoint appends a node, copies
 * the stroke's tuning into it and makes it the parent of the previous newest node. On each update
 * the inherited loop ages the nodes, and isExpired turns each velocity into force, moves the node
 * and pulls it toward its parent. drawNodes then builds a curve through the nodes and paints it
 * with the stroke's colour and alpha. With fadeOut set, alpha drops on each update until stop
 * marks the stroke inactive.
 */
package com.dalbefen.silkelements;

import android.graphics.Color;

import com.dalbefen.misc.MiscUtils;

public class BrushStroke extends NodeBuffer {
	
	protected double velocityX, velocityY;
	public double alpha;
	protected int count = 0;
	protected Painter drawer;
	protected boolean active = true;
	protected double startX;
	protected double startY;
	public boolean fadeOut = false;
	protected int color;
	protected int shadowColor;
	protected int index = 0;
	protected double initialSize;
	public boolean dark = false;
	
	private int baseSize;
	/**
	 * Alpha starts at 0.1, and the implicit super call gives the default capacity of 50 slots.
	 */
	public BrushStroke(Painter drawer, double x, double y, double size, Renderer renderer) {
		this.drawer = drawer;
		this.startX = x;
		this.startY = y;
		this.initialSize = size;

		
		this.velocityX = 0;
		this.velocityY = 0;
		this.alpha = 0.1;
		this.renderer = renderer;
	}
		
	public void setAlpha(double alpha) {
		// Negative values are clamped to 0.
		this.alpha = Math.max(alpha, 0);
	}
	private Renderer renderer;
	
	/**
	 * Appends a node at (x, y) whose velocity is the given one times damping, so vx 10 gives 2.
	 * The tuning fields are copied into the node, so later changes affect only newer nodes. The
	 * previous newest node takes this one as its parent, which leaves the newest node without a
	 * parent.
	 */
	public BrushNode addPoint(double x, double y, double vx, double vy) {		
		
		// prepare to add
		boolean addToBeginning = head == tail ? true: false;
		BrushNode p = (BrushNode)super.addNode(x, y);

		p.stiffness = stiffness;
		p.elasticity = elasticity;
		p.lifetime = lifetime;
		// Skipped when the buffer was empty, so a head2 left over from earlier is not linked to
		// the new node.
		if(!addToBeginning) {
			head2.parent = p;
		}

		p.vx = vx * damping;
		p.vy = vy * damping;

		// configure the point
		p.index = index++;
		head2 = p;
		
		return p;
	}
	
	public Node createNode() {
		return new BrushNode(this);
	}
	
	
	/**
	 * An inactive stroke counts as empty even while nodes remain.
	 */
	public boolean isEmpty() {
		return super.isEmpty() || !active;
	}
	public void update(Painter p) {
		super.update(p);
		// Fading lowers alpha by 0.001 per update, so from the starting 0.1 it reaches the cutoff
		// after about 100 updates and calls stop.
		if (fadeOut) {
			alpha -= 0.001;
			if (alpha < 0.0001) {
				stop();
			}
		}
	}
	
	/**
	 * Runs once per node per update. The node's velocity becomes a pending force, then velocity
	 * decays by dragFactor and elasticity by velocityDecay. Only nodes with a parent move, and a
	 * node without one keeps gathering pending force until a newer node links to it. Returns the
	 * alive flag, which turns false for good once age reaches lifetime, that is on the 250th
	 * update by default.
	 */
	public boolean isExpired(Node n) {
		BrushNode bn = (BrushNode)n;
		addForce(bn, (double)bn.vx, (double)bn.vy);
		((BrushNode)n).vx *= dragFactor;
		((BrushNode)n).vy *= dragFactor;
		((BrushNode)n).elasticity *= velocityDecay;
		if (((BrushNode)n).parent != null) {
			// update position
			applyPhysics(bn);
			
			// pull node to its parent
			pullToTarget(bn);
		}
		
		if (n.alive) {
			n.alive = bn.age < bn.lifetime ? true : false;
		}
		
		return n.alive;
	}
	
	/**
	 * Moves the node by its last-step displacement times stiffness plus the pending force, then
	 * clears the force so it applies only once.
	 */
	private void applyPhysics(BrushNode n) {
		n.x += (n.x - n.prevX) * n.stiffness + n.pendingX;
		n.y += (n.y - n.prevY) * n.stiffness + n.pendingY;
		n.pendingX = n.pendingY = 0.0;
	}
	
	public void addForce(BrushNode n, double dx, double dy) {
		n.pendingX += dx;
		n.pendingY += dy;
	}
	
	public void moveNode(BrushNode n, double x, double y) {
		n.x += x;
		n.y += y;
	}

	/**
	 * Pulls the node toward its parent by elasticity times the gap and pushes the parent back by
	 * the same amount, so with elasticity 0.3 and a gap of 10 each moves 3. The parent is not
	 * pushed when it is the newest node, which has no parent and so anchors the chain.
	 */
	public void pullToTarget(BrushNode n) {
			double dx = n.parent.x - n.x;
			double dy = n.parent.y - n.y;
	
			// Nodes that sit exactly on the parent are not pulled.
			if (dx != 0.0 || dy != 0.0) 
			{
				double fx = dx * n.elasticity;
				double fy = dy * n.elasticity;
				moveNode(n, fx, fy);
		
				if (n.parent.parent != null)
				{
					moveNode(n.parent, -fx, -fy);
				}
			}
		
	}
	
	/**
	 * Starts a new path at the oldest node. head must hold a node, which drawNodes ensures by
	 * checking isEmpty first.
	 */
	public void onBegin(Painter p) {
		p.resetPath();
		BrushNode n = (BrushNode)nodes[head];
		p.moveTo(n.x, n.y);
	}
	
	public void drawNode(Node n, Painter p) {
		// get parent node
		BrushNode parent = ((BrushNode)n).parent;
		
		// add to path
		if (parent != null && parent.parent != null) {
			// Uses the node as the control point and ends halfway to its parent, giving a smooth
			// line through the midpoints. A node whose parent is the newest one adds nothing.
			p.quadTo(n.x, n.y, (n.x + parent.x) / 2.0, (n.y + parent.y) / 2.0);
		}
	}
	
	public void onEnd(Painter p) {
		// Draws the outline only, with alpha scaled to 0-255 (0.1 gives 25), and blends additively
		// unless dark is set.
		p.drawCurrentPath(false, color, (int) (alpha*255), !dark);
	}
	
	protected double baseAngle = -Math.PI;
	protected double damping = 0.2;
	protected boolean visible = true;
	protected BrushNode head2;
	protected boolean fillEnabled = false;
	protected double spread = 0.75;
	protected final double minDistance = 0.001;
	/**
	 * dragFactor and velocityDecay apply on every update, while stiffness, elasticity and lifetime
	 * are copied into each node when it is added.
	 */
	public double dragFactor = 0.99;
	public double velocityDecay = 0.999;
	public float stiffness = 0.975f;
	public double elasticity = 0.3;
	public int lifetime = 250;
	
	/**
	 * Also stores the colour's HSV values, returned by getHsv; applyColor alone leaves them
	 * unchanged.
	 */
	public void setColor(int color) {
		applyColor(color);
		Color.colorToHSV(color, hsv);
	}
	
	public void applyColor(int color) {
		this.color = color;
		this.shadowColor = MiscUtils.lightenColor(this.color, 0.3);
	}
	
	private boolean recycleOnFinish = false;
	
	private float[] hsv = new float[3];
	
	/**
	 * Returns the current count, then increments it.
	 */
	public int nextSequence() {
		return count++;
	}
	
	public boolean startFade() {
		return (fadeOut = true);
	}
	
	/**
	 * Always returns false, the new value of active.
	 */
	public boolean stop() {
		active = false;
		if (recycleOnFinish) {
			// Saves an undo snapshot through the renderer's layer manager when requested.
			renderer.getLayerManager().saveSnapshot();
		}
		fadeOut = false;
		return active;
	}
	
	public void setRecycleOnFinish(boolean value) {
		recycleOnFinish = value;
	}

	public float[] getHsv() {
		return hsv;
	}

}
