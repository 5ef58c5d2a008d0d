package com.mirerel.christmasbrainmatch;

/**
 * State of the game: the main menu is open, a level is being played, a level or the whole game
 * is finished, or the time ran out.
 */
public enum GameStatus {
    /**
     * NEXT_LEVEL ends a level with more to come; COMPLETED ends the last stage.
     */
    OPENED, STARTED, NEXT_LEVEL, COMPLETED, GAME_OVER
}
