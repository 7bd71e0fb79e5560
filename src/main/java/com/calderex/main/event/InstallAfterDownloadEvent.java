package com.calderex.main.event;

/**
 * 下载完毕准备安装标记
 */
public class InstallAfterDownloadEvent {

}
