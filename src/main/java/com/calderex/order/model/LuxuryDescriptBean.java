/*
 * Serializable description in four sections: superiority text lines, a contrasting-case image set,
 * a service flow of image-and-text steps, and a maintenance flow.
 */
package com.calderex.order.model;

import java.io.Serializable;
import java.util.ArrayList;

public class LuxuryDescriptBean implements Serializable {
    public Superiority superiority;
    public static class Superiority implements Serializable{
        public String title;
        public ArrayList<String> text;
    }

    public ImageData contrasting_case;
    public static class ImageData implements Serializable{
        public String title;
        public ArrayList<String> image;
    }

    public ServerFlow service_flow;
    public static class ServerFlow implements Serializable{
        public String title;
        public ArrayList<ServerFlowDetail> datails;
    }

    public static class ServerFlowDetail implements Serializable{
        public String image;
        public String text;
    }

    /**
     * Reuses ImageData, so it has the same title-plus-image-list shape as contrasting_case.
     */
    public ImageData maintenance_flow;
}
