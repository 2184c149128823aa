/*
 * Declares a public class with no fields, constructors or methods of its own.
 */
package zenrivan.amazfitband5.util;

public class CipherHelper {
}
