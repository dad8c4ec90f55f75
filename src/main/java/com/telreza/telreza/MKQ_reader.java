package com.telreza.telreza;

import java.io.IOException;
import java.util.zip.GZIPInputStream;

class MKQ_reader {

  // returns null if the gzipped resource cannot be read
  public GZIPInputStream getStream(String mkqin) {
    GZIPInputStream gzip = null;

    try {
      // The ".mkq" extension is added here, so callers pass the name without it.
      gzip = new GZIPInputStream(this.getClass().getResourceAsStream(mkqin+".mkq"));
    } catch (IOException e) {

    }
    return gzip;
  }
}
