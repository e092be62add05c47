package com.norrerix.daiyu.entity.requestbean;

import java.io.Serializable;

/*************************************
 * 类功能说明: 请求入参基类 (no fields of its own, so subclasses serialize only their own fields)
 *************************************/
public class baseReq implements Serializable {

    /**
     * A fixed version id keeps serialized forms compatible while the class is unchanged.
     */
    private static final long serialVersionUID = 1L;
}
