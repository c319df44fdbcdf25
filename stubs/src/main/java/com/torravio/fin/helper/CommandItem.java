// Stand-in for the Torravio host: a command that the host runs on each movement of an item.
package com.torravio.fin.helper;

import com.torravio.balance.Movement;

public interface CommandItem {

    void executeNormal(Movement pMovement) throws Exception;

    void executeReverse(Movement pMovement) throws Exception;
}
