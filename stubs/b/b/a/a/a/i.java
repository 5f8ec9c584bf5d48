// Stand-in for the in-app billing library's TransactionDetails (obfuscated b.b.a.a.a.i): handed to the handler with a purchase.
package b.b.a.a.a;

/**
 * Holds no purchase details, unlike the library's TransactionDetails.
 */
public class i {
}
