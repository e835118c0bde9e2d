/*
 * Subclasses provide createNode, isExpired and the three drawing hooks. update drops dead nodes
 * from the head, ages each remaining node, saves its previous position and calls isExpired, then
 * draws. drawNodes calls onBegin, then drawNode for each live node from oldest to newest, then
 * onEnd.
 */
package com.dalbefen.silkelements;

// Ring buffer of nodes; head is the oldest node, tail the next free slot.
public abstract class NodeBuffer {
	protected Node[] nodes;
	protected int capacity;
	protected int head = 0;
	protected int tail = 0;
	/**
	 * One slot always stays empty so a full buffer can be told from an empty one, which means a
	 * capacity of 50 holds 49 nodes.
	 */
	public NodeBuffer(int capacity) {
		this.capacity = capacity;
		this.nodes = new Node[this.capacity];
	}
	public NodeBuffer() {
		this(50);
	}
	
	public boolean isEmpty() {
		return head == tail;
	}
	public void update(Painter p) {
		// Only dead nodes at the head are removed. Dead nodes behind a live one stay until they
		// reach the head, and drawNodes skips them.
		while(head != tail && nodes[head].alive == false) {
			nodes[head] = null;
			head = nextIndex(head);
		}
		if (!isEmpty()) {
			int index = head;
			while (index != tail) {
				Node n = nodes[index];
				n.prevX = n.x;
				n.prevY = n.y;
				n.age += 1;
				// The return value is ignored, so subclasses must update alive themselves.
				isExpired(n);
				
				index = nextIndex(index);
			}
					
			drawNodes(p);
		}
	}
	
	public boolean isExpired(Node n) {
		return false;
	}
	public void drawNode(Node n, Painter p) {
		
	}
	public void onBegin(Painter p) {
		
	}
	public void onEnd(Painter p) {
		
	}
	public void drawNodes(Painter p) {
		if (isEmpty()) return;
		onBegin(p);
		int index = head;
		while (index != tail) {
			Node n = nodes[index]; 
			if (n.alive) { drawNode(n, p); };
			index = nextIndex(index);
		}
		onEnd(p);
	}
	
	/**
	 * When the buffer is full, head moves past the oldest node, and that slot is overwritten by
	 * the next add.
	 */
	public Node addNode(double x, double y) {
		
		// advance tail pointer
		int newTail = nextIndex(tail);
		if (head == newTail)
		{
			// skip node
			head = nextIndex(head);
		}

		// add node to stroke
		Node n = createNode();
		n.x = x;
		n.y = y;
		nodes[tail] = n;
		tail = newTail;
		
		return n;
	}
	
	public int nextIndex(int n) {
		// Wraps around to 0 after the last slot, so for capacity 50 the index after 49 is 0.
		return (n + 1) % capacity;
	}
	
	public Node createNode() {
		return new Node(this);
	}
	
	public void clear() {
		head = tail = 0;
		for(int i = 0; i < capacity; i++) {
			nodes[i] = null;
		}
	}
}
