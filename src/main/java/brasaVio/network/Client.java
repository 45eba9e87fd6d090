/*
 * Empty class with no fields or methods, holding no state.
 */
package brasaVio.network;

public class Client {
}
