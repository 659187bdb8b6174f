package com.ms.sdk.string;

/** The name the EncodedStrings and SdkKeyPool classes use for EncodedStringDecoder. */
class StringDecoder extends EncodedStringDecoder {
}
