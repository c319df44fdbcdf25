// Stand-in for the Torravio host: a posted item and its movement.
package com.torravio.fin.common;

import com.torravio.balance.Movement;

public class Item {

    private final Movement movement;

    public Item(Movement movement) { this.movement = movement; }
    public Movement getMovement() { return movement; }
}
