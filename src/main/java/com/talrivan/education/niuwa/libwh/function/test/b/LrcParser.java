package com.talrivan.education.niuwa.libwh.function.test.b;

import com.talrivan.education.niuwa.libwh.function.test.bean.LRCBean;
import com.talrivan.education.niuwa.libwh.function.test.bean.LRCItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class LrcParser {

    /**
     * Keeps only lines that have a start time and at least one word segment. A line that fails to
     * parse is skipped; any other exception stops reading and returns the items parsed so far.
     * The reader uses the platform's default charset.
     */
    public static List<LRCItem> parseLrc(InputStream is) {
        List<LRCItem> list = new ArrayList<>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(is));
            String s = null;
            while ((s = reader.readLine()) != null) {
                long startTime;
                List<LRCBean> lrcBeens;
                try {
                    //拿到 每行的 startTime timeLine
                    startTime = parseStartTime(s);
                    //每个字符串占用的时间
                    lrcBeens = parseBeans(s);
                } catch (Exception e) {
                    // Blank or metadata lines are not lyric lines.
                    continue;
                }
                if (startTime != -1 && lrcBeens != null && lrcBeens.size() > 0) {
                    LRCItem lrcItem = new LRCItem();
                    lrcItem.setStartTime(startTime);
                    lrcItem.setLrcBeens(lrcBeens);
                    list.add(lrcItem);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    /**
     * Fixed positions expect "[mm:ss.xx". For [00:23.50 the result is 23*1000 + 0 + 500 = 23500,
     * with the last two digits read as hundredths of a second.
     */
    private static long parseStartTime(String s) {
        //  [00:23.50]<00:00:23:020>唧
        String[] split = s.split("]");

        if (split.length > 0) {
            //  [00:23.50
            String s1 = split[0];
            long min = Long.valueOf(s1.substring(1, 3));
            long sec = Long.valueOf(s1.substring(4, 6));
            long mils = Long.valueOf(s1.substring(7, 9)) * 10;
            long result_sec = sec * 1000;
            long result_min = min * 60 * 1000;
            return result_sec + result_min + mils;
        }
        return -1;
    }

    /**
     * Returns null when there is no text after "]", and the caller then skips the line.
     */
    private static List<LRCBean> parseBeans(String s) {
        String[] split = s.split("]");
        if (split.length > 1) {
            //<00:00:23:020>唧
            String s1 = split[1];
            List<LRCBean> beans = new ArrayList<>();

            String[] split1 = s1.split("<");

            for (String s2 : split1) {
                // Blank pieces, such as the empty piece before the first "<", are skipped.
                if (!"".equals(s2.trim())) {
                    //00:00:23:020>唧
                    LRCBean bean = parseBean(s2);
                    beans.add(bean);
                }
            }
            return beans;
        }
        return null;
    }

    private static LRCBean parseBean(String s) {
        LRCBean bean = new LRCBean();
        String[] split = s.split(">");
        // A piece with no ">" becomes a text-only bean whose start time is never set.
        if (split.length > 1) {
            //00:00:23:020
            String s1 = split[0];
            bean.setStartTime(parseTimestamp(s1));
            bean.setText(split[1]);
        } else {
            bean.setText(s);
        }



        return bean;
    }

    /**
     * "00:00:23:020" gives 23*1000 + 20 = 23020. The first field is weighted 24*60*1000, so
     * "01:00:00:000" gives 1440000.
     */
    private static long parseTimestamp(String s1) {
        //00:00:23:020
        String[] split1 = s1.split(":");

        long hours = Long.valueOf(split1[0]) * 24 * 60 * 1000;
        long minutes = Long.valueOf(split1[1]) * 60 * 1000;
        long seconds = Long.valueOf(split1[2]) * 1000;
        long mils = Long.valueOf(split1[3]);

        long startTime = hours + minutes + seconds + mils;
        return startTime;
    }

}
