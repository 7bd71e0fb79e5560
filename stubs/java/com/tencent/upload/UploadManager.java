/*
 * Stand-in for the old Tencent upload SDK (com.tencent.upload), which no registry serves. The app
 * only declares fields of this type (uploads go through com.tencent.cos), so it has no members.
 */
package com.tencent.upload;

public class UploadManager {
}
