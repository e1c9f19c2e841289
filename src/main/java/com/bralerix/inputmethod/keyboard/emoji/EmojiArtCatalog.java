/*
 * Holds a fixed set of multi-line emoji art strings, sorted into four groups, and exposes them as
 * lists keyed by localized group titles. The single shared instance is created when the class
 * loads, and its field initializers build every art string and group array. A caller must run
 * loadArts with a Resources object before reading getArtsByResource, because the map starts empty
 * and is filled only there. loadArts pairs resourceIds and artGroups by index, so the two arrays
 * must keep the same length and order. The arrays and the map are handed out directly, not copied.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Final with a private constructor, so code outside this class can reach the catalog only through
 * getInstance.
 */
public final class EmojiArtCatalog {
    /**
     * Created eagerly during class initialization, so every art string below is built before the
     * first getInstance call returns; nothing in this class reassigns it.
     */
    private static EmojiArtCatalog instance = new EmojiArtCatalog();
    private final String heartCocktailArt = "\n" +
            "\uD83C\uDF78\uD83D\uDC97\uD83D\uDC97\uD83C\uDF78\uD83D\uDC97\uD83D\uDC97\uD83C\uDF78\n" +
            "\uD83D\uDC97\uD83D\uDC97\uD83D\uDC97\uD83D\uDC97\uD83D\uDE0D\uD83D\uDE0D\uD83D\uDE0D\n" +
            "\uD83D\uDC97\uD83D\uDC97\uD83D\uDC97\uD83D\uDC97\uD83D\uDE0D\uD83D\uDC97\uD83D\uDE0D\n" +
            "\uD83C\uDF78\uD83D\uDC97\uD83D\uDC97\uD83D\uDC97\uD83D\uDE0D\uD83D\uDC97\uD83D\uDE0D\n" +
            "\uD83C\uDF78\uD83C\uDF78\uD83D\uDC97\uD83D\uDC97\uD83D\uDE0D\uD83D\uDE0D\uD83D\uDE0D\n" +
            "\uD83C\uDF78\uD83C\uDF78\uD83C\uDF78\uD83D\uDC97\uD83C\uDF78\uD83C\uDF78\uD83C\uDF78\n" +
            "\uD83C\uDF78\uD83D\uDC9C\uD83D\uDC9C\uD83C\uDF78\uD83D\uDC9C\uD83D\uDC9C\uD83C\uDF78\n" +
            "\uD83D\uDC9C\uD83D\uDC9C\uD83D\uDC9C\uD83D\uDC9C\uD83D\uDC9C\uD83D\uDC9C\uD83D\uDC9C\n" +
            "\uD83D\uDC9C\uD83C\uDF39\uD83D\uDC9C\uD83C\uDF39\uD83D\uDC9C\uD83D\uDC9C\uD83D\uDC9C\n" +
            "\uD83C\uDF78\uD83C\uDF39\uD83D\uDC9C\uD83C\uDF39\uD83D\uDC9C\uD83D\uDC9C\uD83C\uDF78\n" +
            "\uD83C\uDF78\uD83C\uDF39\uD83D\uDC9C\uD83C\uDF39\uD83D\uDC9C\uD83C\uDF78\uD83C\uDF78\n" +
            "\uD83C\uDF78\uD83C\uDF78\uD83C\uDF39\uD83D\uDC9C\uD83C\uDF78\uD83C\uDF78\uD83C\uDF78\n";

    /**
     * Seven rows. The first five share the same two-symbol border on each side, and the sixth row
     * is plain ASCII text with a leading space.
     */
    private final String allYouNeedIsLoveArt = "\n" +
            "\uD83C\uDF80\u2728\uD83D\uDC71\uD83D\uDC97\uD83D\uDC78\u2728\uD83C\uDF80\n" +
            "\uD83C\uDF80\u2728\uD83D\uDC68\uD83D\uDC9C\uD83D\uDC69\u2728\uD83C\uDF80\n" +
            "\uD83C\uDF80\u2728\uD83D\uDC74\uD83D\uDC99\uD83D\uDC75\u2728\uD83C\uDF80\n" +
            "\uD83C\uDF80\u2728\uD83D\uDC2F\uD83D\uDC9B\uD83D\uDC30\u2728\uD83C\uDF80\n" +
            "\uD83C\uDF80\u2728\uD83D\uDC7D\uD83D\uDC9A\uD83D\uDC80\u2728\uD83C\uDF80\n" +
            " AllYouNeedIsLove\n" +
            "\uD83D\uDE0D\uD83D\uDC93\uD83D\uDE18\uD83D\uDC98\uD83D\uDE1C\uD83D\uDC9D\u263A\n";

    /**
     * Seven rows with identical first and last rows. The middle three rows use runs of ordinary
     * spaces to place their inner content, so changing a space count shifts it.
     */
    private final String loveYouArt = "\n" +
            "\uD83C\uDF34\uD83C\uDF43\uD83C\uDF3A\uD83C\uDF3A\uD83C\uDF43\uD83C\uDF34\n" +
            "\uD83D\uDC9B\uD83C\uDF3B\uD83C\uDF3B\uD83C\uDF3B\uD83C\uDF3B\uD83D\uDC9A\n" +
            "\uD83C\uDF3B\uD83C\uDF3B   \uD83D\uDE0D  \uD83C\uDF3B\uD83C\uDF3B\n" +
            "\uD83C\uDF3B Love YOU \uD83C\uDF3B\n" +
            "\uD83C\uDF3B\uD83C\uDF3B   \uD83C\uDF39  \uD83C\uDF3B\uD83C\uDF3B\n" +
            "\uD83D\uDC9A\uD83C\uDF3B\uD83C\uDF3B\uD83C\uDF3B\uD83C\uDF3B\uD83D\uDC9B\n" +
            "\uD83C\uDF34\uD83C\uDF43\uD83C\uDF3A\uD83C\uDF3A\uD83C\uDF43\uD83C\uDF34\n";

    /**
     * Six rows with no ASCII text; the second and third rows are identical.
     */
    private final String diamondArt = "\n" +
            "\u2728\uD83D\uDC8E\uD83D\uDC8E\uD83D\uDC8E\uD83D\uDC8E\u2728\n" +
            "\uD83D\uDC8E\uD83D\uDC8E\uD83D\uDC8E\uD83D\uDC8E\uD83D\uDC8E\uD83D\uDC8E\n" +
            "\uD83D\uDC8E\uD83D\uDC8E\uD83D\uDC8E\uD83D\uDC8E\uD83D\uDC8E\uD83D\uDC8E\n" +
            "\u2728\uD83D\uDC8E\uD83D\uDC8E\uD83D\uDC8E\uD83D\uDC8E\u2728\n" +
            "\u2728\u2728\uD83D\uDC8E\uD83D\uDC8E\u2728\u2728\n" +
            "\uD83C\uDF1F\uD83C\uDF1F\uD83C\uDF1F\uD83C\uDF1F\uD83C\uDF1F\uD83C\uDF1F\n";

    /**
     * Seven rows padded with leading and trailing spaces. The spaces before each "\n" are part of
     * the content, so trimming lines would change the art.
     */
    private final String missYouArt = "\n" +
            "    \uD83D\uDC9D\uD83D\uDC9D     \uD83D\uDC9D\uD83D\uDC9D    \n" +
            "\uD83D\uDC9D\uD83C\uDF61\uD83C\uDF61\uD83D\uDC9D\uD83C\uDF61\uD83C\uDF61\uD83D\uDC9D\n" +
            "\uD83D\uDC9D\uD83C\uDF61\uD83C\uDF61\uD83C\uDF61\uD83C\uDF61\uD83C\uDF61\uD83D\uDC9D\n" +
            "\uD83D\uDC9D     Miss you!    \uD83D\uDC9D\n" +
            "     \uD83D\uDC9D\uD83C\uDF61\uD83C\uDF61\uD83C\uDF61\uD83D\uDC9D     \n" +
            "          \uD83D\uDC9D\uD83C\uDF61\uD83D\uDC9D          \n" +
            "               \uD83D\uDC9D               \n";

    /**
     * Eight rows; the last one ends in the ASCII text ~~LOL* instead of a symbol.
     */
    private final String laughArt = "\n" +
            "\u2601\u2601\u2601\uD83D\uDE0D\u2601\u2601\u2601\n" +
            "\u2601\u2601\u2601\u2601\uD83D\uDE03\u2601\u2601\n" +
            "\uD83D\uDE0A\u2601\u2601\u2601\u2601\uD83D\uDE0F\u2601\n" +
            "\u2601\u2601\uD83D\uDE1D\u263A\u2601\uD83D\uDE1A\u2601\n" +
            "\uD83D\uDE01\u2601\u2601\u2601\u2601\uD83D\uDE09\u2601\n" +
            "\u2601\u2601\u2601\u2601\uD83D\uDE04\u2601\u2601\n" +
            "\u2601\u2601\u2601\uD83D\uDE1C\u2601\u2601\u2601\n" +
            "\u2601\u2601\u2601\u2601~~LOL*\n";

    /**
     * Six rows. Each "\\" is a Java escape for a single backslash, so the string holds one
     * backslash where the source shows two.
     */
    private final String angryArt = "\n" +
            "\u26A1 /\u25A0 \u25A0 \u25A0\\\uD83D\uDCA2\n" +
            "    |  \uD83D\uDD25 \uD83D\uDD25   |   \u26A1\n" +
            "    |     \uD83D\uDC43    \uD83D\uDC42\n" +
            "\u26A1 \\\uFF3F\uD83D\uDC44\uD83D\uDCA8/\n" +
            "I'm Sssso ANGRY!\n" +
            "\u2668\u2668\u2668\u2668\u2668\u2668\u2668\n";

    /**
     * Ten rows built from two repeated symbols, with identical first and last rows.
     */
    private final String bombArt = "\n" +
            "\u26F3\u26F3\u26F3\u26F3\u26F3\u26F3\u26F3\n" +
            "\u26F3\u26F3\u26F3\uD83D\uDCA3\u26F3\u26F3\u26F3\n" +
            "\u26F3\u26F3\uD83D\uDCA3\uD83D\uDCA3\uD83D\uDCA3\u26F3\u26F3\n" +
            "\u26F3\uD83D\uDCA3\uD83D\uDCA3\uD83D\uDCA3\uD83D\uDCA3\uD83D\uDCA3\u26F3\n" +
            "\uD83D\uDCA3\uD83D\uDCA3\uD83D\uDCA3\uD83D\uDCA3\uD83D\uDCA3\uD83D\uDCA3\uD83D\uDCA3\n" +
            "\uD83D\uDCA3\uD83D\uDCA3\uD83D\uDCA3\uD83D\uDCA3\uD83D\uDCA3\uD83D\uDCA3\uD83D\uDCA3\n" +
            "\u26F3\uD83D\uDCA3\u26F3\uD83D\uDCA3\u26F3\uD83D\uDCA3\u26F3\n" +
            "\u26F3\u26F3\u26F3\uD83D\uDCA3\u26F3\u26F3\u26F3\n" +
            "\u26F3\u26F3\uD83D\uDCA3\uD83D\uDCA3\uD83D\uDCA3\u26F3\u26F3\n" +
            "\u26F3\u26F3\u26F3\u26F3\u26F3\u26F3\u26F3\n";

    /**
     * Eight rows. The first and last rows both begin and end with the same symbol pair, and ASCII
     * text rows sit inside that frame.
     */
    private final String cheerUpArt = "\n" +
            "\uD83D\uDC90\uD83D\uDC90\uD83D\uDE09\uD83D\uDE0A\uD83D\uDC90\uD83D\uDC90\n" +
            " \u2615 Cheer Up  \uD83C\uDF75\n" +
            "\uD83C\uDF42 \u2728 )) \u2728    \uD83C\uDF42\n" +
            "\uD83C\uDF42\u2503  (( * \u2523\u2513 \uD83C\uDF42\n" +
            "\uD83C\uDF42\u2503*\uD83D\uDC97 \u2523\u251B \uD83C\uDF42\n" +
            "\uD83C\uDF42\u2517\u2501\u2501\u251B     \uD83C\uDF42\n" +
            " \uD83C\uDF82  For YOU  \uD83C\uDF70\n" +
            "\uD83D\uDC90\uD83D\uDC90\uD83D\uDE0C\uD83D\uDE1A\uD83D\uDC90\uD83D\uDC90\n";

    /**
     * Thirteen rows. The + joins in the last two rows only split constant literals, which Java
     * folds into one string at compile time.
     */
    private final String sleepArt = "\n" +
            "\uD83D\uDCA4\uD83D\uDCA4\uD83D\uDCA4\uD83D\uDCA4\u3001\u3001\u3001\n" +
            "\u3001\u3001\u3001\uD83D\uDCA4\u3001\u3001\u3001\u3001\n" +
            "\u3001\u3001\uD83D\uDCA4\u3001\u3001\u3001\u3001\u3001\n" +
            "\u3001\uD83D\uDCA4\u3001\u3001\u3001\u3001\u3001\u3001\n" +
            "\uD83D\uDCA4\uD83D\uDCA4\uD83D\uDCA4\uD83D\uDCA4\u3001\u3001\u3001\n" +
            "\u3001\u3001\u3001\uD83D\uDCA4\uD83D\uDCA4\uD83D\uDCA4\u3001\n" +
            "\u3001\u3001\u3001\u3001\u3001\uD83D\uDCA4\u3001\n" +
            "\u3001\u3001\u3001\u3001\uD83D\uDCA4\u3001\u3001\n" +
            "\u3001\u3001\u3001\uD83D\uDCA4\uD83D\uDCA4\uD83D\uDCA4\u3001\n" +
            "\uD83D\uDCA4\uD83D\uDCA4\u3001\u3001\u3001\u3001\u3001\n" +
            "\u3001\uD83D\uDCA4\u3001\u3001\u3001\u3001\u3001\u3001\n" +
            "\uD83D\uDCA4\uD83D\uDCA4\u3001\u3001\u3001\uD83D\uDE2A" + "zZ\n" +
            "So Sleeeeeeepy" + "\uD83D\uDCA8\n";

    /**
     * Six rows; ASCII dots and asterisks flank the middle three rows on both sides.
     */
    private final String cheerArt = "\n" +
            "\uD83C\uDF3B\uD83C\uDF3B\uD83C\uDF3B\uD83C\uDF3B\uD83C\uDF3B\n" +
            "  \u2665CHEER\u2665  \n" +
            ".*\uD83C\uDF1F\u2566\u2566\u2554\u2557\uD83C\uDF1F*.\n" +
            "*.\uD83C\uDF1F\u2551\u2551\u2560\u255D\uD83C\uDF1F.*\n" +
            "*.\uD83C\uDF1F\u255A\u255D\u2569+\uD83C\uDF1F*.\n" +
            "\uD83C\uDF40\uD83C\uDF40\uD83C\uDF40\uD83C\uDF40\uD83C\uDF40\n";

    private final String callMeArt = "\n" +
            "\uD83D\uDC9B\uD83D\uDC9B\uD83D\uDC9B\uD83D\uDC9B\uD83D\uDC9B\uD83D\uDC9B\uD83D\uDC9B\n" +
            " \u260E\uD83D\uDC67\uD83D\uDC93\uD83D\uDC93\uD83D\uDC93\uD83D\uDC66\u260E\n" +
            "\uD83D\uDCF1\uD83D\uDC57\uD83D\uDC49\u2757\uD83D\uDC48\uD83D\uDC55\uD83D\uDCF1\n" +
            " \u260E\uD83D\uDC56" + "\u00A0" + "Call" + "\u00A0" + "\u00A0" + "me" + "\u00A0" + "\uD83D\uDC56\u260E\n" +
            "\uD83D\uDC9B\uD83D\uDC9B\uD83D\uDC9B\uD83D\uDC9B\uD83D\uDC9B\uD83D\uDC9B\uD83D\uDC9B\n";

    /**
     * Six rows; the last row wraps the ASCII word ValentinesDay in one symbol on each side.
     */
    private final String valentinesArt = "\n" +
            "\uD83C\uDF43\uD83C\uDF39\uD83C\uDF39\uD83C\uDF39\uD83C\uDF39\uD83C\uDF39\uD83C\uDF43\n" +
            "?*\uD83C\uDF39\u2235*. " + "\uD83C\uDF39\uD83C\uDF43'" + "*\uD83C\uDF88\n" +
            "\uD83C\uDF81\uFF3C*\uD83C\uDF43\uD83C\uDF39:.*\uD83C\uDF39/\uD83C\uDF81\n" +
            "\uD83C\uDF89  \uFF3C\uD83C\uDF39\uD83C\uDF43\uD83C\uDF39*/ \uD83C\uDF89\n" +
            "         " + "\uFFE3 \uD83C\uDF80 \uFFE3\n" +
            "\uD83D\uDC93ValentinesDay\uD83D\uDC93\n";

    /**
     * Sixteen rows in two seven-row blocks, each drawn around its own filler symbol, with two rows
     * of ASCII text between the blocks.
     */
    private final String valentinesMissArt = "\n" +
            "\u2600\u2600\u2600\u2600\u2600\u2600\u2600\n" +
            "\u2600\uD83C\uDF39\uD83C\uDF39\u2600\uD83C\uDF39\uD83C\uDF39\u2600\n" +
            "\uD83C\uDF39\u2600\u2600\uD83C\uDF39\u2600\u2600\uD83C\uDF39\n" +
            "\uD83C\uDF39MISS \u2600 YOU\uD83C\uDF39\n" +
            "\u2600\uD83C\uDF39\u2600\u2600\u2600\uD83C\uDF39\u2600\n" +
            "\u2600\u2600\uD83C\uDF39\u2600\uD83C\uDF39\u2600\u2600\n" +
            "\u2600\u2600\u2600\uD83C\uDF39\u2600\u2600\u2600\n" +
            "\uD83C\uDF40\uD83C\uDF40 HAPPY \uD83C\uDF40\uD83C\uDF40\n" +
            "VALENTINE'S DAY\n" +
            "\uD83C\uDF19\uD83C\uDF19\uD83C\uDF19\uD83C\uDF39\uD83C\uDF19\uD83C\uDF19\uD83C\uDF19\n" +
            "\uD83C\uDF19\uD83C\uDF19\uD83C\uDF39\uD83C\uDF19\uD83C\uDF39\uD83C\uDF19\uD83C\uDF19\n" +
            "\uD83C\uDF19\uD83C\uDF39\uD83C\uDF19\uD83C\uDF19\uD83C\uDF19\uD83C\uDF39\uD83C\uDF19\n" +
            "\uD83C\uDF39LOVE \uD83C\uDF19 YOU\uD83C\uDF39\n" +
            "\uD83C\uDF39\uD83C\uDF19\uD83C\uDF19\uD83C\uDF39\uD83C\uDF19\uD83C\uDF19\uD83C\uDF39\n" +
            "\uD83C\uDF19\uD83C\uDF39\uD83C\uDF39\uD83C\uDF19\uD83C\uDF39\uD83C\uDF39\uD83C\uDF19\n" +
            "\uD83C\uDF19\uD83C\uDF19\uD83C\uDF19\uD83C\uDF19\uD83C\uDF19\uD83C\uDF19\uD83C\uDF19\n";

    /**
     * Fourteen rows. Ten of them are five symbols wide, and the four rows with lowercase text do
     * not follow that width.
     */
    private final String myDearArt = "\n" +
            "\uD83C\uDF88\uD83C\uDF88\uD83C\uDF88\uD83C\uDF88\uD83C\uDF88\n" +
            "\u2728my dear\u2728\n" +
            "\uD83C\uDF39\uD83C\uDFA9\uD83C\uDFA9\uD83C\uDFA9\uD83C\uDF39\n" +
            "\uD83C\uDF39\uD83C\uDFA9\uD83C\uDFA9\uD83C\uDFA9\uD83C\uDF39\n" +
            "\uD83C\uDFA9\uD83C\uDFA9\uD83C\uDFA9\uD83C\uDFA9\uD83C\uDFA9\n" +
            "\uD83C\uDF39\uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A\uD83C\uDF39\n" +
            "\uD83D\uDE0A\uD83D\uDC97\uD83D\uDE0A\uD83D\uDC97\uD83D\uDE0A\n" +
            "\uD83D\uDC97\uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A\uD83D\uDC97\n" +
            "\uD83D\uDE0A\uD83D\uDC97\uD83D\uDC97\uD83D\uDC97\uD83D\uDE0A\n" +
            "\uD83C\uDF39\uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A\uD83C\uDF39\n" +
            "\uD83D\uDC8E\uD83D\uDC8Ehappy\uD83D\uDC8E\n" +
            "\uD83C\uDFB6valentine's\n" +
            "\uD83C\uDF81day\uD83C\uDF81\uD83C\uDF81\uD83C\uDF81\n" +
            "\uD83D\uDD14\uD83D\uDD14\uD83D\uDD14\uD83D\uDD14\uD83D\uDD14\n" ;

    /**
     * Eight rows; the second row is plain ASCII text set between slashes.
     */
    private final String happyValentinesArt = "\n" +
            "\uD83C\uDF39\uD83C\uDFB6Happy\uD83C\uDFB6\uD83C\uDF39\n" +
            "/ Valentines day /\n" +
            "\uD83D\uDC9B\uD83C\uDF88\uD83C\uDF88\uD83C\uDF88\uD83C\uDF88\uD83D\uDC9B\n" +
            "\uD83D\uDC9Bs\uD83C\uDF80s \u3161 \uD83C\uDFA9" + " \uD83D\uDC9B\n" +
            "\uD83D\uDC9Bs\uD83D\uDE0Ds\uD83C\uDF39" + " \uD83D\uDE0D\uD83D\uDC9B\n" +
            "\u3161\uD83D\uDC4B\uD83C\uDF1F-\uD83C\uDF1F\uD83D\uDC47\u3161\n" +
            "\uD83D\uDC9B\uD83C\uDF89\uD83C\uDF89\uD83C\uDF89\uD83C\uDF89\uD83D\uDC9B\n" +
            "~with my all \uD83C\uDF39~\n";

    /**
     * Seven rows. The \" escape puts a literal double-quote character into the first row.
     */
    private final String christmasArt = "\n" +
            "\u30FB+ \"\uD83C\uDF85  \uD83C\uDF19\u2022   \u2728\n" +
            " \uD83C\uDF1F   \u3002  \u2022 ..\u2601:\n" +
            " /  \u2601   \u26A1 *  + \u2728\n" +
            " \u2728\u2755Merry\u2728 \uD83C\uDF1F\n" +
            "\uD83C\uDF88  Christmas\u2755\n" +
            "\uD83C\uDFE0\uD83C\uDFE2\uD83D\uDEB6\uD83C\uDFC3\uD83C\uDFE6\uD83D\uDC92\n" +
            "\uD83C\uDF37\uD83C\uDF37\uD83C\uDF37\uD83C\uDF37\uD83C\uDF37\uD83C\uDF37\uD83C\uDF37\n";

    /**
     * Seven rows; the fourth row is plain ASCII text, and the other rows alternate symbols with a
     * repeated separator character.
     */
    private final String newYearArt = "\n" +
            "\uD83C\uDF1F\u3002\u2665\u3002\uD83D\uDE09\u3002\uD83C\uDF40\n" +
            "\u3002\uD83C\uDF81 \u3002\uD83C\uDF89\u3002\uD83C\uDF1F\n" +
            "\u2728\u3002\uFF3C\uFF5C\uFF0F\u3002\uD83C\uDF3A\n" +
            "Happy New Year!\n" +
            "\uD83D\uDC9C\u3002\uFF0F\uFF5C\uFF3C\u3002\uD83D\uDC8E\n" +
            "\u3002\u2600\u3002" + " \uD83C\uDF39\u3002\uD83C\uDF19\u3002\n" +
            "\uD83C\uDF1F\u3002" + " \uD83D\uDE0D\u3002" + " \uD83C\uDFB6\n";

    /**
     * Seven rows. The last row is ASCII text in escaped double quotes, indented by two spaces, and
     * its separate "\n" literal is folded into the same constant.
     */
    private final String easterArt = "\n" +
            "\uD83C\uDF80\uD83C\uDF80\uD83D\uDC24\uD83D\uDC24\uD83C\uDF80\uD83C\uDF80\n" +
            "\uD83C\uDF80." + " \uD83D\uDC24\uD83D\uDC24\uD83D\uDC24 " + " .\uD83C\uDF80\n" +
            "\uD83C\uDF80\uD83D\uDC24\uD83D\uDC24\uD83D\uDC24\uD83D\uDC24\uD83C\uDF80\n" +
            "\uD83C\uDF80\uD83D\uDC24\uD83D\uDC24\uD83D\uDC24\uD83D\uDC24\uD83C\uDF80\n" +
            "\uD83C\uDF80." + " \uD83D\uDC24\uD83D\uDC24\uD83D\uDC24 " + " .\uD83C\uDF80\n" +
            "\uD83C\uDF80\uD83C\uDF80\uD83C\uDF80\uD83C\uDF80\uD83C\uDF80\uD83C\uDF80\n" +
            "  \"Happy Easter!\"" + "\n";

    private final String nameCardArt = "\n" +
            "*-\u24BD\u24B6\u24C5\u24C5\u24CE-*\n" +
            "\u2728\uD83C\uDF39\uD83C\uDF39\uD83C\uDF39\u2728\n" +
            "\uD83C\uDF39\u2728\u2728\u2728\uD83C\uDF39\n" +
            "\uD83C\uDF39\uD83C\uDF81\uD83C\uDFA9\uD83C\uDF81\uD83C\uDF39\n" +
            "\uD83C\uDF39\uD83C\uDF81\uD83D\uDC68\uD83C\uDF81\uD83C\uDF39\n" +
            "\uD83C\uDF39\uD83C\uDF81\uD83D\uDC54\uD83C\uDF81\uD83C\uDF39\n" +
            "\uD83C\uDF39\uD83C\uDF81\uD83D\uDC5F\uD83C\uDF81\uD83C\uDF39\n" +
            "\uD83C\uDF39\u2728\u2728\u2728\uD83C\uDF39\n" +
            "\u2728\uD83C\uDF39\uD83C\uDF39\uD83C\uDF39\u2728\n" +
            "  \u24BB\u24B6\u24C9\u24BD\u24BA\u24C7" + "\'" + "\u24C8  \n" +
            " \uD83D\uDC9C~\u24B9\u24B6\u24CE~\uD83D\uDC9C \n";

    /**
     * Four rows of six symbols each with no text; it is the last entry of valentineArts.
     */
    private final String beachArt = "\n" +
            "\u2600\u2600\u2600\u2600\u2600\u2600\n" +
            "\uD83C\uDF34\uD83C\uDF34\uD83C\uDF34\uD83C\uDF34\uD83C\uDF34\uD83C\uDF34\n" +
            "\uD83C\uDFCA\uD83C\uDFC4\uD83C\uDFCA\uD83C\uDFCA\uD83C\uDFC4\uD83C\uDFCA\n" +
            "\uD83D\uDC33\uD83D\uDC2C\uD83D\uDC33\uD83D\uDC2C\uD83D\uDC33\uD83D\uDC2C\n";

    // String resource ids of the group titles, in the same order as artGroups
    private int[] resourceIds = {
            R.string.emojiart_category_love,
            R.string.emojiart_category_face,
            R.string.emojiart_category_ad,
            R.string.emojiart_category_other
    };
    /**
     * Group index 0, paired with resourceIds[0]. It holds six strings: an inline nine-row art
     * first, then five named fields, and the list built by loadArts keeps this order. Only the
     * reference is final, so elements can be replaced, and because artGroups holds this same
     * array, any change shows up on the next loadArts.
     */
    public final String[] primaryArts = {"\n" +
            "\u2601\u2601\u2601\u2601\u2601\u2601\u2601\n" +
            "\u2601\uD83C\uDF80\uD83C\uDF80\u2601\uD83C\uDF80\uD83C\uDF80\u2601\n" +
            "\uD83C\uDF80\uD83C\uDF80\uD83C\uDF80\uD83C\uDF80\uD83C\uDF80\uD83C\uDF80\uD83C\uDF80\n" +
            "\uD83C\uDF80\uD83C\uDF80\uD83C\uDF80\uD83C\uDF80\uD83C\uDF80\uD83C\uDF80\uD83C\uDF80\n" +
            "\uD83C\uDF80\uD83C\uDF80\uD83C\uDF80\uD83C\uDF80\uD83C\uDF80\uD83C\uDF80\uD83C\uDF80\n" +
            "\u2601\uD83C\uDF80\uD83C\uDF80\uD83C\uDF80\uD83C\uDF80\uD83C\uDF80\u2601\n" +
            "\u2601\u2601\uD83C\uDF80\uD83C\uDF80\uD83C\uDF80\u2601\u2601\n" +
            "\u2601\u2601\u2601\uD83C\uDF80\u2601\u2601\u2601\n" +
            "\u2601\u2601\u2601\u2601\u2601\u2601\u2601\n",
        heartCocktailArt, allYouNeedIsLoveArt, loveYouArt, diamondArt, missYouArt};

    /**
     * Group index 1, paired with resourceIds[1]; after loadArts its title maps to a list of 7
     * strings in this order.
     */
    public final String[] secondaryArts = {laughArt, angryArt, bombArt, cheerUpArt,
        sleepArt, cheerArt, callMeArt};

    /**
     * Group index 2 has no entries. loadArts still puts its title in the map, mapped to an empty
     * list rather than left out.
     */
    public final String[] emptyArts = {};

    /**
     * Group index 3, paired with resourceIds[3]; its nine strings become the list for that title
     * in this order.
     */
    public final String[] valentineArts = {valentinesArt, valentinesMissArt, myDearArt,
        happyValentinesArt, christmasArt, newYearArt, easterArt, nameCardArt, beachArt};
    /**
     * Positional pairing with resourceIds: entry i supplies the arts for title i, and it holds the
     * four public arrays themselves. To add a group, add an array here and an id in resourceIds at
     * the same index. If resourceIds grew alone, loadArts would throw
     * ArrayIndexOutOfBoundsException at artGroups[i]; extra arrays here are ignored.
     */
    private String[][] artGroups = {primaryArts, secondaryArts, emptyArts, valentineArts};
    /**
     * Keyed by resolved title text, not by resource id, so the keys follow whatever strings res
     * returns. HashMap keeps no insertion order, so group order comes only from getResourceIds.
     */
    private HashMap<String, List<String>> artsByResource = new HashMap<>();

    /**
     * Empty body; all state comes from field initializers, which run as part of this construction.
     */
    private EmojiArtCatalog() {
    }

    /**
     * Returns the instance created at class load, which is set once and never null afterwards.
     */
    public static EmojiArtCatalog getInstance() {
        return instance;
    }

    /**
     * Rebuilds artsByResource from scratch. For each index i it resolves resourceIds[i] through
     * res.getString and maps that text to a new ArrayList of artGroups[i]. Example: with four
     * distinct titles the map ends with four keys whose lists hold 6, 7, 0 and 9 strings. If two
     * titles resolve to the same text, the later put replaces the earlier list, leaving fewer
     * keys.
     */
    public final void loadArts(Resources res) {
        // Clearing first drops titles left by an earlier call, for example ones resolved under
        // other resources. If getString throws below, the map stays partly filled.
        artsByResource.clear();
        for (int i = 0; i < resourceIds.length; i++) {
            // Resources.getString throws Resources.NotFoundException for an unknown id, and
            // nothing here catches it.
            String label = res.getString(resourceIds[i]);
            String[] arts = artGroups[i];
            // A fresh list on each call, so lists handed out by an earlier load keep their old
            // contents.
            final ArrayList<String> s = new ArrayList<>();
            for (int j = 0; j < arts.length; j++) {
                // Copies references only, so the strings are shared with the source arrays.
                s.add(arts[j]);
            }
            // put replaces any existing value under an equal key.
            artsByResource.put(label, s);
        }
    }

    /**
     * Returns the array field itself, so writing into it changes which titles the next loadArts
     * resolves and in what order.
     */
    public final int[] getResourceIds() {
        return resourceIds;
    }

    /**
     * Returns the live map, not a copy. It is empty before the first loadArts, and each later call
     * clears and refills this same object, so a caller holding it sees the new contents.
     */
    public final HashMap<String, List<String>> getArtsByResource() {
        return artsByResource;
    }
}
