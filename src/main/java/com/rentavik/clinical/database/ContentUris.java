package com.rentavik.clinical.database;

import android.net.Uri;

import com.rentavik.clinical.database.base.BaseContentUris;

public final class ContentUris {

    /**
     * Changes the builder passed in and returns that same builder, so the call can sit in a chain.
     * appendQueryParameter adds rather than replaces, so calling this twice puts customquery=true
     * in the query twice. Built from the rounds notify URI, the result is
     * .../rounds?notify=true&customquery=true.
     */
    public static Uri.Builder appendCustomQuery(Uri.Builder builder) {
        builder.appendQueryParameter("customquery", "true");
        return builder;
    }

    /**
     * Each nested class below follows this shape: one path segment under the shared authority, and
     * two URIs that differ only in the notify value.
     */
    public static final class InAppMessageUris {

        /**
         * The two constants differ only in the notify query value. The path, inappmessages, names
         * the table.
         */
        public static final Uri notifyUri = Uri.parse("content://com.rentavik.radiology.contentprovider/inappmessages?notify=true");
        public static final Uri noNotifyUri = Uri.parse("content://com.rentavik.radiology.contentprovider/inappmessages?notify=false");
    }


    public static final class ContactUris {

        /**
         * The path segment here is con, not the class name, so match tables by the string.
         */
        public static final Uri notifyUri = Uri.parse("content://com.rentavik.radiology.contentprovider/con?notify=true");
        public static final Uri noNotifyUri = Uri.parse("content://com.rentavik.radiology.contentprovider/con?notify=false");
    }

    public static final class FolderUris {

        public static final Uri notifyUri = Uri.parse("content://com.rentavik.radiology.contentprovider/folders?notify=true");
        public static final Uri noNotifyUri = Uri.parse("content://com.rentavik.radiology.contentprovider/folders?notify=false");
    }

    public static final class PharmaFolderUris {

        public static final Uri notifyUri = Uri.parse("content://com.rentavik.radiology.contentprovider/pharma_folders?notify=true");
        public static final Uri noNotifyUri = Uri.parse("content://com.rentavik.radiology.contentprovider/pharma_folders?notify=false");
    }

    public static final class RecentFileSearchUris {

        public static final Uri notifyUri = Uri.parse("content://com.rentavik.radiology.contentprovider/recentfilesearch?notify=true");
        public static final Uri noNotifyUri = Uri.parse("content://com.rentavik.radiology.contentprovider/recentfilesearch?notify=false");
    }

    public static final class LibraryFileUris {

        public static final Uri notifyUri = Uri.parse("content://com.rentavik.radiology.contentprovider/libraryfile?notify=true");
        public static final Uri noNotifyUri = Uri.parse("content://com.rentavik.radiology.contentprovider/libraryfile?notify=false");
    }

    public static final class CaseQuestionUris {

        public static final Uri notifyUri = Uri.parse("content://com.rentavik.radiology.contentprovider/case_question?notify=true");
        public static final Uri noNotifyUri = Uri.parse("content://com.rentavik.radiology.contentprovider/case_question?notify=false");
    }

    public static final class CommunityUris {

        public static final Uri notifyUri = Uri.parse("content://com.rentavik.radiology.contentprovider/community?notify=true");
        public static final Uri noNotifyUri = Uri.parse("content://com.rentavik.radiology.contentprovider/community?notify=false");
    }

    public static final class PublicUserUris {

        public static final Uri notifyUri = Uri.parse("content://com.rentavik.radiology.contentprovider/public_user?notify=true");
        public static final Uri noNotifyUri = Uri.parse("content://com.rentavik.radiology.contentprovider/public_user?notify=false");
    }

    public static final class SpecialityUris {

        /**
         * The path segment is att_speciality, which differs from the class name.
         */
        public static final Uri notifyUri = Uri.parse("content://com.rentavik.radiology.contentprovider/att_speciality?notify=true");
        public static final Uri noNotifyUri = Uri.parse("content://com.rentavik.radiology.contentprovider/att_speciality?notify=false");
    }

    public static final class NetworkRetryUris {

        public static final Uri notifyUri = Uri.parse("content://com.rentavik.radiology.contentprovider/network_retry?notify=true");
        public static final Uri noNotifyUri = Uri.parse("content://com.rentavik.radiology.contentprovider/network_retry?notify=false");
    }

    public static final class PharmaFileUris {

        public static final Uri notifyUri = Uri.parse("content://com.rentavik.radiology.contentprovider/pharma_file?notify=true");
        public static final Uri noNotifyUri = Uri.parse("content://com.rentavik.radiology.contentprovider/pharma_file?notify=false");
    }

    public static final class RegistryUris {

        public static final Uri notifyUri = Uri.parse("content://com.rentavik.radiology.contentprovider/registry?notify=true");
        public static final Uri noNotifyUri = Uri.parse("content://com.rentavik.radiology.contentprovider/registry?notify=false");
    }

    public static final class ViewCountUris {

        public static final Uri notifyUri = Uri.parse("content://com.rentavik.radiology.contentprovider/view_count?notify=true");
        public static final Uri noNotifyUri = Uri.parse("content://com.rentavik.radiology.contentprovider/view_count?notify=false");
    }

    public static final class LocalUserUris {

        public static final Uri notifyUri = Uri.parse("content://com.rentavik.radiology.contentprovider/local_user?notify=true");
        public static final Uri noNotifyUri = Uri.parse("content://com.rentavik.radiology.contentprovider/local_user?notify=false");
    }

    public static final class CommentDraftUris {

        public static final Uri notifyUri = Uri.parse("content://com.rentavik.radiology.contentprovider/comment_draft?notify=true");
        public static final Uri noNotifyUri = Uri.parse("content://com.rentavik.radiology.contentprovider/comment_draft?notify=false");
    }

    /**
     * Its URIs are built the same way as the other classes, and BaseContentUris builds the same
     * ones from its table name.
     */
    public static final class RoundsUris extends BaseContentUris {

        /**
         * These literals spell out exactly what getNotifyUri and getNoNotifyUri build from the
         * table name rounds. A rename has to change both the literals and getTableName.
         */
        public static final Uri notifyUri = Uri.parse("content://com.rentavik.radiology.contentprovider/rounds?notify=true");
        public static final Uri noNotifyUri = Uri.parse("content://com.rentavik.radiology.contentprovider/rounds?notify=false");

        @Override
        public String getTableName() {
            return "rounds";
        }
    }

    public static class ContentUrisBase {

    }
}
