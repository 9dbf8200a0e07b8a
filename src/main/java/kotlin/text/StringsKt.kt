/*
 * Exposes string extension functions as thin forwarders: each one takes its receiver and arguments
 * and hands them unchanged to a static function in one of several implementation classes
 * (StringsKt__StringsKt, StringsKt__StringsJVMKt, StringsKt__IndentKt and others). The two file
 * annotations merge these top-level functions into one multi-file JVM class named StringsKt, so
 * Java callers see a single class. Default parameter values are resolved here before forwarding,
 * so the implementation classes always receive explicit values.
 */
@file:JvmMultifileClass
@file:JvmName("StringsKt")

package kotlin.text

import java.io.IOException
import kotlin.SinceKotlin

/**
 * Declares IOException because writing to an arbitrary Appendable may throw it; the exception
 * passes through to the caller.
 */
@Throws(IOException::class)
fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence)?) =
    StringsKt__AppendableKt.appendElement(this, element, transform)

/**
 * Returns the string without its first n characters, as the standard library drop does; a negative
 * n throws IllegalArgumentException.
 */
fun String.drop(n: Int): String = StringsKt___StringsKt.drop(this, n)

fun String.dropLast(n: Int): String = StringsKt___StringsKt.dropLast(this, n)

fun CharSequence.last(): Char = StringsKt___StringsKt.last(this)

/**
 * The annotation hides this function from callers compiled against an older API level than the one
 * it names.
 */
@SinceKotlin("1.1")
fun String.toLongOrNull(): Long? = StringsKt__StringNumberConversionsKt.toLongOrNull(this)

/**
 * Equals length - 1, so an empty sequence gives -1.
 */
val CharSequence.lastIndex: Int
    get() = StringsKt__StringsKt.getLastIndex(this)

fun CharSequence.contains(char: Char, ignoreCase: Boolean = false): Boolean =
    StringsKt__StringsKt.contains(this, char, ignoreCase)

/**
 * Returns `true` if this string contains the specified substring.
 *
 * @param ignoreCase `true` to ignore character case when matching a string. By default `false`.
 */
fun CharSequence.contains(other: CharSequence, ignoreCase: Boolean = false): Boolean =
    StringsKt__StringsKt.contains(this, other, ignoreCase)

/**
 * Returns -1 when the character is absent; startIndex lets callers resume a search after an
 * earlier hit.
 */
fun CharSequence.indexOf(char: Char, startIndex: Int = 0, ignoreCase: Boolean = false): Int =
    StringsKt__StringsKt.indexOf(this, char, startIndex, ignoreCase)

fun CharSequence.indexOf(string: String, startIndex: Int = 0, ignoreCase: Boolean = false): Int =
    StringsKt__StringsKt.indexOf(this, string, startIndex, ignoreCase)

fun CharSequence.isBlank(): Boolean = StringsKt__StringsJVMKt.isBlank(this)

/**
 * Because missingDelimiterValue defaults to the receiver, a missing delimiter returns the whole
 * string: "a.b" gives "b", and "ab" gives "ab".
 */
fun String.substringAfter(delimiter: Char, missingDelimiterValue: String = this): String =
    StringsKt__StringsKt.substringAfter(this, delimiter, missingDelimiterValue)

fun String.substringAfter(delimiter: String, missingDelimiterValue: String = this): String =
    StringsKt__StringsKt.substringAfter(this, delimiter, missingDelimiterValue)

/**
 * Splits at the last match: "a.b.c" gives "c", whereas substringAfter would give "b.c".
 */
fun String.substringAfterLast(delimiter: Char, missingDelimiterValue: String = this): String =
    StringsKt__StringsKt.substringAfterLast(this, delimiter, missingDelimiterValue)

fun String.substringBefore(delimiter: Char, missingDelimiterValue: String = this): String =
    StringsKt__StringsKt.substringBefore(this, delimiter, missingDelimiterValue)

fun String.substringBefore(delimiter: String, missingDelimiterValue: String = this): String =
    StringsKt__StringsKt.substringBefore(this, delimiter, missingDelimiterValue)

/**
 * Keeps everything before the final delimiter: "x/y/z" with "/" gives "x/y".
 */
fun String.substringBeforeLast(delimiter: String, missingDelimiterValue: String = this): String =
    StringsKt__StringsKt.substringBeforeLast(this, delimiter, missingDelimiterValue)

/**
 * Returns a CharSequence, not a String, so callers that need a String must convert the result.
 */
fun CharSequence.trim(): CharSequence = StringsKt__StringsKt.trim(this)

fun String.trimIndent(): String = StringsKt__IndentKt.trimIndent(this)

/**
 * A negative n throws IllegalArgumentException, and n = 0 yields an empty string.
 */
fun CharSequence.repeat(n: Int): String = StringsKt__StringsJVMKt.repeat(this, n)

/**
 * Pads only when the string is shorter than length: "7".padStart(3, '0') gives "007", and "1234"
 * stays unchanged.
 */
fun String.padStart(length: Int, padChar: Char): String = StringsKt__StringsKt.padStart(this, length, padChar)

fun String.startsWith(prefix: String, ignoreCase: Boolean = false): Boolean =
    StringsKt__StringsJVMKt.startsWith(this, prefix, ignoreCase)

fun String.replace(oldValue: String, newValue: String, ignoreCase: Boolean = false): String =
    StringsKt__StringsJVMKt.replace(this, oldValue, newValue, ignoreCase)

fun String.replace(oldChar: Char, newChar: Char, ignoreCase: Boolean = false): String =
    StringsKt__StringsJVMKt.replace(this, oldChar, newChar, ignoreCase)

fun String.regionMatches(thisOffset: Int, other: String, otherOffset: Int, length: Int, ignoreCase: Boolean): Boolean =
    StringsKt__StringsJVMKt.regionMatches(this, thisOffset, other, otherOffset, length, ignoreCase)

fun String.endsWith(suffix: String, ignoreCase: Boolean = false): Boolean =
    StringsKt__StringsJVMKt.endsWith(this, suffix, ignoreCase)

/**
 * A limit of 0 means no limit on the number of pieces; a positive limit caps the result size.
 */
fun CharSequence.split(vararg delimiters: String, ignoreCase: Boolean = false, limit: Int = 0): List<String> =
    StringsKt__StringsKt.split(this, delimiters, ignoreCase, limit)

fun CharSequence.split(vararg delimiters: Char, ignoreCase: Boolean = false, limit: Int = 0): List<String> =
    StringsKt__StringsKt.split(this, delimiters, ignoreCase, limit)

/**
 * The receiver may be null; two null values compare as equal.
 */
fun String?.equals(other: String?, ignoreCase: Boolean): Boolean = StringsKt__StringsJVMKt.equals(
    this,
    other,
    ignoreCase
)

fun CharSequence.startsWith(char: Char, ignoreCase: Boolean = false): Boolean =
    StringsKt__StringsKt.startsWith(this, char, ignoreCase)

fun CharSequence.endsWith(char: Char, ignoreCase: Boolean = false): Boolean =
    StringsKt__StringsKt.endsWith(this, char, ignoreCase)

/**
 * The default startIndex is the last index, so the backward search covers the whole sequence.
 */
fun CharSequence.lastIndexOf(string: String, startIndex: Int = this.lastIndex, ignoreCase: Boolean = false): Int =
    StringsKt__StringsKt.lastIndexOf(this, string, startIndex, ignoreCase)
