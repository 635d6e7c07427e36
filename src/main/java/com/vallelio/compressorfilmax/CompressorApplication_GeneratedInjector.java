/*
 * Injection hook for CompressorApplication; SingletonC implements it to supply that injection.
 */
package com.vallelio.compressorfilmax;

public interface CompressorApplication_GeneratedInjector {
  void injectCompressorApplication(CompressorApplication compressorApplication);
}
