package com.obveria.ranshu.entity;

/**
 * One colleague (/stuClue/getColleagueList) a clue or student can be handed to: a staff user with
 * the same fields as a teacher of the school.
 */
public class TransferColleagueEntity extends SelectTeacherEntity {
}
