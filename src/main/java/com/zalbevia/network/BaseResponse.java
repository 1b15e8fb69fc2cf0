package com.zalbevia.network;

import java.io.Serializable;

/**
 * The common supertype of every JSON response; fastjson fills the subclasses' public fields.
 */
public class BaseResponse implements Serializable {
}
