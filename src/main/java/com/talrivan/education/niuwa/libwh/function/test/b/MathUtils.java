/*
 * Integer helpers. Euclid's GCD underlies the least common multiple of two or many numbers and the
 * coprime check that builds random fractions, while a 6k ± 1 primality test underlies the prime
 * list and the prime factor string.
 */
package com.talrivan.education.niuwa.libwh.function.test.b;

import com.lorvavik.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class MathUtils {
    /**
     * 辗转相除法原理：两个数a,b的最大公约数等于其中较小的数字b和两数相除余数r的最大公约数，
     * 例如10和25的最大公约数等于10和25除以10的余数5之间的最大公约数5（25与10相除余5）。
     */
    public static long greatestCommonDivisor(long m, long n) {
        return n != 0 ? greatestCommonDivisor(n, m % n) : m;
    }

    /**
     * 最小公倍数
     */
    public static long leastCommonMultiple(long m, long n) {
        // Dividing before multiplying keeps the intermediate value smaller: for 4 and 6 it
        // computes 4 / 2 * 6 = 12.
        return m / greatestCommonDivisor(m, n) * n;
    }

    /**
     * 多个数的最小公倍数, 数组为空时返回-1
     */
    public static long multiNumLeastCommonMultiple(long[] numbers) {
        if (CommonUtil.isEmptyObject(numbers)) {
            return -1;
        } else if (numbers.length == 1) {
            return numbers[0];
        } else {
            // Folds the numbers pairwise: for 4, 6 and 10 it takes lcm(4, 6) = 12, then lcm(12,
            // 10) = 60.
            long m = leastCommonMultiple(numbers[0], numbers[1]);
            for (int i = 2; i < numbers.length; i++) {
                m = leastCommonMultiple(m, numbers[i]);
            }
            return m;
        }
    }

    public static List<Integer> lessThanPrimeNumber(int last) {
        List<Integer> result = new ArrayList<>();
        // The bound is inclusive, so 7 gives 2, 3, 5, 7, and 10 gives the same list.
        for (int i = 2; i <= last; i++) {
            if (isPrime(i)) {
                result.add(i);
            }
        }
        return result;
    }

    /**
     * 判断是否为素数
     */
    private static boolean isPrime(long n) {
        if (n == 2 || n == 3) {
            return true;
        }

        // Every prime above 3 leaves remainder 1 or 5 when divided by 6, so any other remainder
        // means a composite number.
        if (n % 6 != 1 && n % 6 != 5) {
            return false;
        }
        int s = (int) Math.sqrt(n);
        // Tests only divisor pairs of the form 6k - 1 and 6k + 1 (5 and 7, 11 and 13, and so on)
        // up to the square root; 25 fails at i = 5.
        for (int i = 5; i <= s; i += 6) {
            if (n % i == 0 || n % (i + 2) == 0) {
                return false;
            }
        }
        return true;
    }


    /**
     * 质因数分解
     */
    public static String splitPrime(long number) {
        return splitPrime(number, new StringBuilder());
    }

    private static String splitPrime(final long originalNumber, StringBuilder sb) {
        if (isPrime(originalNumber)) {
            sb.append(originalNumber);
            return sb.toString();
        }

        // Finds the smallest divisor, appends it with a star, then appends the quotient if it is
        // prime or else recurses on it into the same builder: 12 gives 2*, then 6 gives 2*3, so
        // the result is 2*2*3.
        for (int i = 2; i <= originalNumber - 1; i++) {
            if (originalNumber % i == 0) {
                sb.append(i + "*");
                if (isPrime(originalNumber / i)) {
                    sb.append(originalNumber / i);
                } else {
                    // The recursive call's return value is not needed, because it writes into the
                    // shared builder.
                    splitPrime(originalNumber / i, sb);
                }
                break;
            }
        }
        return sb.toString();
    }

    /**
     * 生产两个互质数, 不互质时以 max(10, length - 1) 为范围重新生成
     *
     * @param length 互质数的最大范围是length
     */
    public static long[] createTwoPrime(int length) {
        int p1 = CommonUtil.randomIndexAtLeast(2, length);
        int p2 = CommonUtil.randomIndexAtLeast(2, length);
        // A pair with GCD 1 is returned; otherwise each retry narrows the range by one but never
        // below 10, so with 15 the retries use 14, 13, 12, 11 and then stay at 10.
        if (greatestCommonDivisor(Long.valueOf(p1)
                , Long.valueOf(p2)) == 1) {
            long[] values = new long[2];
            values[0] = p1;
            values[1] = p2;
            return values;
        } else {
            return createTwoPrime(Math.max(10, length - 1));
        }
    }

    /**
     * 生产一个互质数分数
     *
     * @param length 互质数的最大范围
     */
    public static String createFraction(int length) {
        long[] primes = createTwoPrime(length);
        // Joins the pair as numerator/denominator, so 3 and 8 become 3/8.
        return primes[0] + "/" + primes[1];
    }
}
