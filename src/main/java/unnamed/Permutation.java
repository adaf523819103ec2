/*
 * Declares a package-private contract: implementations fill an output byte array from an input
 * byte array.
 */
package unnamed;

interface Permutation {
    void permute(byte[] input, byte[] output);
}
