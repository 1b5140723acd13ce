// Stand-in for the Tencent game SDK's relation result; the stand-in reports no relations.
package com.tencent.ysdk.module.user;

public class UserRelationRet {
}
