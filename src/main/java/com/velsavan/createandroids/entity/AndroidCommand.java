package com.velsavan.createandroids.entity;

import com.velsavan.createandroids.item.BoardType;

/** Commands the player can give an AndroidEntity. */

public enum AndroidCommand {
    /** Stay where the owner put it. */
    SIT(null),
    /** Walk with the owner; teleport back when it falls too far behind. */
    FOLLOW(null),
    /** Mine blocks. */
    MINE(BoardType.MINER),
    /** Fell trees. */
    CHOP(BoardType.LUMBERJACK),
    /** Tend crops. */
    FARM(BoardType.FARMER),
    /** Follow the owner and fight anything attacking them. */
    GUARD_OWNER(BoardType.DEFENDER),
    /** Guard the area around the guard position. */
    GUARD_AREA(BoardType.DEFENDER),
    /** Sort items into nearby containers. */
    SORT(BoardType.SORTER),
    /** Return home. */
    GO_HOME(null),
    /** Repeatedly sort items into nearby containers. */
    SORT_LOOP(BoardType.SORTER);

    /**
     * Profession a board needs to issue this command; null = always available.
     */
    public final BoardType board;

    AndroidCommand(BoardType board) {
        this.board = board;
    }

    /** Work commands that end once the job is finished. */
    public boolean isWork() {
        // SIT, FOLLOW, GO_HOME and both guard commands are not work.
        return this == MINE || this == CHOP || this == FARM || this == SORT
                || this == SORT_LOOP;
    }

    /** Either of the sorting commands. */
    public boolean isSort() {
        return this == SORT || this == SORT_LOOP;
    }

    /** Long-running commands that keep the android's position loaded. */
    public boolean keepsLoaded() {
        // FOLLOW and GUARD_OWNER are left out; both keep the android beside its owner.
        return isWork() || this == GUARD_AREA || this == GO_HOME;
    }

    /**
     * Both guard commands need a DEFENDER board.
     */
    public boolean isGuard() {
        return this == GUARD_OWNER || this == GUARD_AREA;
    }

    public String key() {
        // Translation key, e.g. GUARD_AREA gives command.createandroids.guard_area.
        return "command.createandroids." + name().toLowerCase();
    }

    /**
     * Decodes an ordinal, so reordering the constants changes what stored ids mean. Unknown ids
     * fall back to FOLLOW, not SIT.
     */
    public static AndroidCommand byId(int id) {
        AndroidCommand[] v = values();
        return id >= 0 && id < v.length ? v[id] : FOLLOW;
    }
}
