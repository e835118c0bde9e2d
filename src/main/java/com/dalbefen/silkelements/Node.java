/*
 * Point in a NodeBuffer with its position, previous position, age in updates and alive flag.
 */
package com.dalbefen.silkelements;

public class Node {
	public double x;
	public double y;
	public double prevX;
	public double prevY;
	public int age;
	public boolean alive;
	final NodeBuffer owner;
	public Node(NodeBuffer o) {
		owner = o;
		age = 0;
		alive = true;
	}
}
