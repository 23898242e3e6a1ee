/*
 * Five enums map named user actions to fixed long event ids, with one enum per group of actions.
 * Each constant stores its id in a final field when it is built, and getValue returns that id
 * through the shared ZAEventProtocol type. Callers can therefore pass any constant from any group
 * where that type is expected.
 */
package com.zoho.zanalytics;

@SuppressWarnings("unused")
public class ZAEvents
{
    public enum Login implements ZAEventProtocol
    {
        /**
         * Every id in the five enums is distinct, so a value read back from getValue identifies
         * one constant.
         */
        Demo(2086555146693L),
        LocalAuthentication(2086555146723L),
        DomainAuthentication(2086555146729L),
        RadiusAuthentication(2086555146733L),
        TroubleShoot(2086558785297L);

        public final long eventId;

        /**
         * The boxed Long is unboxed into the primitive field, which would throw on null, but each
         * constant passes a literal.
         */
        Login(Long eventId)
        {
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            return this.eventId;
        }
    }

    public enum Ports implements ZAEventProtocol
    {
        Search(2086560764299L),
        OpenFilter(2086560764303L);

        public final long eventId;

        Ports(Long eventId)
        {
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            return this.eventId;
        }
    }

    public enum Switches implements ZAEventProtocol
    {
        Search(2086558785435L);

        public final long eventId;

        Switches(Long eventId)
        {
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            return this.eventId;
        }
    }

    public enum IPAddresses implements ZAEventProtocol
    {
        Search(2086558785379L),
        OpenFilter(2086558785401L),
        Swap(2086558785409L);

        public final long eventId;

        IPAddresses(Long eventId)
        {
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            return this.eventId;
        }
    }

    public enum Subnets implements ZAEventProtocol
    {
        Search(2086558785319L),
        Swap(2086558785351L);

        public final long eventId;

        Subnets(Long eventId)
        {
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            return this.eventId;
        }
    }
}
