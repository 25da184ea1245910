/*
 * Holds the two tables that Mirror text pairs up by index; the plain one lists a-z, A-Z, then 0-9.
 */
package com.pelvavex.latestversionapp.ChatStyle.extrass;

/**
 * The characters Mirror text flips and, at the same index, their mirrored look-alikes (one
 * character each).
 */
public class StoredData {

    public static final String simple_small_capital_letters_and_digits = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    public static final String mirror_small_capital_letters_and_digits = "ɒdɔbɘᖷǫʜiꞁʞlmᴎoqpɿꙅƚuvwxyƹAᙠƆᗡƎꟻᎮHIႱꓘ⅃MИOꟼỌЯꙄTUVWXYƸ0ƖςƐμटმ٢8୧";
}
