/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.vallelio.compressorfilmax;

class CompressorApplication_ComponentTreeDeps {
}
