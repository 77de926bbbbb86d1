// Stand-in for Media3's DefaultExtractorsFactory (no extractors: nothing is parsed).
package c3;

public class ExtractorFactory {
}
