package com.peldetro.common.base.string;

import com.ms.sdk.string.EncodedStringDecoder;

/** The name the BaseStrTableInner classes use for EncodedStringDecoder. */
class StringConvert extends EncodedStringDecoder {
}
