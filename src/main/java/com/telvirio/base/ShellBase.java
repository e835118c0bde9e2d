/*
 * Empty subclass that adds nothing to BrushDrawerFragment and only makes it available under the
 * base package.
 */
package com.telvirio.base;

import com.telvirio.BrushDrawerFragment;

public class ShellBase extends BrushDrawerFragment {
}
